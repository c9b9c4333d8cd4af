package app.reader2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.books.PreferencesRepository
import app.books.dataStore
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.ReaderRepository
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.LicenseRejectedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Deleting the downloaded book, as the reader screen's event handler does when the page script rejects the licence. */
@RunWith(RobolectricTestRunner::class)
class FullCopyDeletionTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val book = BookConfig(activity.packageName, 0, 0)
    private val store = BookFileStore(activity)
    private val loader = BookLoader(activity, store)
    private val preferences = PreferencesRepository(activity)
    private val switch = booleanPreferencesKey("fullPackageEnabled")

    @Test
    fun aRejectedLicenceDeletesTheDownloadedBookAndTheBundledPackageOpensInItsPlace() {
        // A downloaded full copy (not a package the loader can read: it gives no pages).
        val file = store.getBookFile(0, 0, book.bookId).apply { writeBytes(ByteArray(16)) }
        assertEquals(0, loader.loadBook(book.bookId, 0, 0, true, null).pageCount ?: 0)

        val downloading = mutableStateOf<Any?>(true)
        val reload = mutableStateOf<Any?>(0L)
        fun s(): MutableState<Any?> = mutableStateOf(null)
        val viewModel = ReaderViewModel(ReaderRepository(preferences), SettingsStore(loader, book))
        val handler = KbfReaderEventHandler(
            viewModel, book, ReadiumNavigatorBridge(), CoroutineScope(Dispatchers.Unconfined), {}, s(), s(), s(), 0, s(),
            s(), s(), s(), s(), s(), s(), null, activity, null, s(), s(), s(), s(), s(), s(), s(), preferences, s(), s(),
            downloading, s(), s(), s(), reload, store,
        )
        handler.invoke(LicenseRejectedEvent("rejected", null))
        val end = System.currentTimeMillis() + 10_000
        while (file.parentFile!!.exists() && System.currentTimeMillis() < end) Thread.sleep(20)

        assertEquals(false, file.parentFile!!.exists())
        assertEquals(false, downloading.value)
        assertEquals(1L, reload.value)
        assertEquals(false, runBlocking { activity.dataStore.data.first()[switch] })
        // Opened again, the book comes from the bundled package.
        val reopened = loader.loadBook(book.bookId, 0, 0, true, null)
        assertEquals(listOf("free", 13), listOf(reopened.packageType, reopened.pageCount))
        // Compose takes in the state writes above now (its global snapshot notices), not on a later test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
