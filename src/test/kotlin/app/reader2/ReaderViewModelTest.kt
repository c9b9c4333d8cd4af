package app.reader2

import android.content.Context
import android.os.Looper
import app.books.PreferencesRepository
import app.data.BookConfig
import app.data.PageTurnDirection
import app.data.ReaderController
import app.data.ReaderRepository
import app.data.SearchResult
import app.data.ThemeMode
import app.reader.BookFileStore
import app.reader.BookLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import model.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReaderViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun newViewModel() = ReaderViewModel(
        ReaderRepository(PreferencesRepository(context)),
        SettingsStore(BookLoader(context, BookFileStore(context)), BookConfig(context.packageName, 0, 0)),
    )

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun appliedSettingsReachTheNextViewModelThroughTheDataStore() {
        val settings = ReaderController(fontScale = 1.4f, themeMode = ThemeMode.Dark, pageTurnDirection = PageTurnDirection.NextFromRight)
        newViewModel().applySettings(settings)
        val next = newViewModel()
        val subscriber = CoroutineScope(Dispatchers.Unconfined)
        next.pageFlow.launchIn(subscriber)
        idleUntil { next.pageFlow.value == settings }
        subscriber.cancel()
    }

    @Test
    fun searchOverTheExtractedAnchorsIgnoresCaseAndArabicLetterForms() {
        val viewModel = newViewModel()
        viewModel.preloadBook(context.packageName, true, false, null)
        idleUntil { viewModel.extractedAnchors != null }
        fun hits(query: String) = ReaderViewModel.searchAnchors(viewModel, query).map { (it as SearchResult).anchor }
        assertEquals(listOf("p7_b2"), hits("PRIME number"))
        // The page writes Persian yeh and a zero-width non-joiner; the query an Arabic yeh and a space.
        assertEquals(listOf("p7_b1"), hits("مقسوم عليه"))
    }
}
