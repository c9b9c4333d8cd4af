/*
 * Loads the book through ReaderViewModel.preloadBook and searches the anchors it extracts with
 * ReaderViewModel.searchAnchors. The loading runs off the test thread, so the main looper is idled
 * in a loop until the anchors are set. The search must ignore letter case and treat different
 * Arabic-script letter forms and spacing as the same.
 */
package app.reader2

import android.content.Context
import android.os.Looper
import app.books.PreferencesRepository
import app.data.BookConfig
import app.data.ReaderRepository
import app.data.SearchResult
import app.reader.BookFileStore
import app.reader.BookLoader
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

    /**
     * Gives up after 250 rounds of idling and a 20 ms sleep, about five seconds of sleep in all.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun searchOverTheExtractedAnchorsIgnoresCaseAndArabicLetterForms() {
        val viewModel = newViewModel()
        viewModel.preloadBook(context.packageName, true, false, null)
        // Extraction has finished when the anchors are no longer null.
        idleUntil { viewModel.extractedAnchors != null }
        fun hits(query: String) = ReaderViewModel.searchAnchors(viewModel, query).map { (it as SearchResult).anchor }
        // The query is in upper case, yet it still finds one anchor.
        assertEquals(listOf("p7_b2"), hits("PRIME number"))
        // The page writes Persian yeh and a zero-width non-joiner; the query an Arabic yeh and a space.
        assertEquals(listOf("p7_b1"), hits("مقسوم عليه"))
    }
}
