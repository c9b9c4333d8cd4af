/*
 * Runs HubClient.downloadBook against a local HubServer, started on the port of the hub_base_url
 * resource, that serves hubFile for book-1 only. Each download opens and closes its own server,
 * records every progress stage and returns a Result whose failure message the tests match. change
 * runs after the server has recorded the file. Rewriting the file then produces a body that no
 * longer agrees with the ticket's size or hash.
 */
package app.reader

import android.content.Context
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI

/** HubClient.downloadBook against the hub stand-in: its progress steps and the ways a download fails. */
@RunWith(RobolectricTestRunner::class)
class HubClientTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = BookFileStore(context)
    private val port = URI(context.getString(R.string.hub_base_url)).port
    /**
     * 300,000 bytes is just over a quarter mebibyte (262,144 bytes), so exactly one downloading
     * stage falls between the start and the end.
     */
    private val hubFile = File(context.cacheDir, "full.kbf").apply { writeBytes(ByteArray(300_000) { it.toByte() }) }
    private val target = store.getBookFile(3, 2, "book-1")
    /**
     * This is the .tmp file beside the target, and the failure tests check that it is gone as well
     * as the target.
     */
    private val temporary = File(target.parentFile, target.name + ".tmp")
    private val stages = mutableListOf<String>()

    /** Downloads book-1 (or [bookId]) from a hub holding [hubFile]; [change] alters the file after the hub has recorded it. */
    private fun download(bookId: String = "book-1", change: () -> Unit = {}): Result<File> =
        HubServer(port, "book-1", hubFile).use {
            change()
            runBlocking { HubClient(context, store).downloadBook(bookId, 3, 2, "device-1") { stages += it.stage } }
        }

    private fun failure(result: Result<File>) = result.exceptionOrNull()?.message.orEmpty()

    // (A download of a smaller file, which reports no quarter, runs through the app in FullCopyDownloadTest.)
    @Test
    fun aDownloadReportsItsStartEveryQuarterMebibyteAndItsEnd() {
        download()
        assertEquals(listOf("download-started", "downloading", "download-completed"), stages)
    }

    @Test
    fun anHttpErrorFromTheHubFailsWithItsStatus() {
        val result = download(bookId = "book-2")
        // The server holds only book-1, so book-2 gets a 404. The message is also passed as the
        // assertion text so it shows on failure.
        assertTrue(failure(result), failure(result).startsWith("Hub API failed http=404"))
        assertFalse(target.exists())
    }

    @Test
    fun anEmptyBodyFailsAndLeavesNoFile() {
        val result = download { hubFile.writeBytes(ByteArray(0)) }
        assertEquals("FULL_KBF_DOWNLOAD_EMPTY", failure(result))
        assertFalse(target.exists() || temporary.exists())
    }

    @Test
    fun aBodyOfAnotherSizeThanTheTicketsFailsAsIncomplete() {
        val result = download { hubFile.writeBytes(ByteArray(1_000)) }
        // expected=300000 is the ticket's size and actual=1000 is the number of bytes received.
        assertEquals("FULL_KBF_DOWNLOAD_INCOMPLETE expected=300000 actual=1000", failure(result))
        assertFalse(target.exists() || temporary.exists())
    }

    @Test
    fun aBodyWhoseSha256DiffersFromTheTicketsIsDeleted() {
        // The size is the same but every byte is zero, so only the SHA-256 check can fail.
        val result = download { hubFile.writeBytes(ByteArray(300_000)) }
        assertTrue(failure(result), failure(result).startsWith("FULL_KBF_HASH_MISMATCH"))
        assertFalse(target.exists() || temporary.exists())
    }
}
