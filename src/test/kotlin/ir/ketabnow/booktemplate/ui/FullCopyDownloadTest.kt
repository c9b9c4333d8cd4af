/*
 * Runs the app against a local HubServer that serves a copy of the bundled book package. The test
 * switches the fullPackageEnabled preference on and checks that the download lands at the path
 * BookFileStore gives. The hub is held by a latch so the test can see the downloading text and
 * confirm that the target is still absent. Releasing the latch lets the download finish. switchOff
 * turns the preference off after every test and idles the main looper.
 */
package ir.ketabnow.booktemplate.ui

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.books.dataStore
import app.reader.BookFileStore
import app.reader.HubServer
import ir.ketabnow.book.mobtakerab_riazy1.R
import ir.ketabnow.booktemplate.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The full copy's download from the hub, as the app runs it once the full copy is on (behind the licence check). */
@RunWith(RobolectricTestRunner::class)
class FullCopyDownloadTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun fullCopy(on: Boolean) = runBlocking {
        context.dataStore.edit { it[booleanPreferencesKey("fullPackageEnabled")] = on }
    }

    @After
    fun switchOff() {
        fullCopy(false)
        // The screens following the switch (this test's and earlier ones') take it in and reopen the book now, not on a
        // later test's looper.
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun theFullCopyIsDownloadedWhereTheLoaderLooksWhileTheReaderSaysSo() {
        val hubFile = File(context.cacheDir, "full.kbf")
        hubFile.writeBytes(context.assets.open("book/book_free.kbf").use { it.readBytes() })
        // The path BookFileStore gives for these arguments, where the downloaded bytes must end
        // up.
        val target = BookFileStore(context).getBookFile(0, 0, context.packageName)
        // The hub listens on the port of hub_base_url, so the app's requests reach it.
        HubServer(URI(context.getString(R.string.hub_base_url)).port, context.packageName, hubFile).use { hub ->
            hub.hold = CountDownLatch(1)
            val app = AppDriver.start()
            fullCopy(true)
            app.waitFor(DOWNLOADING)
            assertFalse(target.exists())
            hub.hold.countDown()
            val end = System.currentTimeMillis() + 30_000
            // Idles until the text is gone and the file exists, or until 30 seconds pass. The
            // asserts below then show which of the two failed.
            while ((DOWNLOADING in app.texts() || !target.isFile) && System.currentTimeMillis() < end) app.idle()
            assertTrue(app.texts().toString(), DOWNLOADING !in app.texts())
            // The file must be byte for byte equal to what the hub served.
            assertTrue(target.readBytes().contentEquals(hubFile.readBytes()))
        }
    }

    private companion object {
        const val DOWNLOADING = "در حال دانلود نسخه کامل کتاب..."
    }
}
