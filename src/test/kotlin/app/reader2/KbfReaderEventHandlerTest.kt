/*
 * Calls KbfReaderEventHandler directly with search results and page changes, and reads the effect
 * off the view model's state. The handler gets a real view model, a fresh null MutableState for
 * each state slot, and null for the rest. An unconfined scope runs anything it launches inside
 * invoke, so the state can be checked straight after each call.
 */
package app.reader2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.books.PreferencesRepository
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.ReaderRepository
import app.data.SearchResult
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.PageChanged
import app.reader.SearchResultsReady
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import model.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KbfReaderEventHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val book = BookConfig(context.packageName, 0, 0)
    private val viewModel = ReaderViewModel(
        ReaderRepository(PreferencesRepository(context)), SettingsStore(BookLoader(context, BookFileStore(context)), book),
    )

    // The handler as the reader screen builds it; these events touch none of the DAO, activity, recorder or stores.
    private val handler = run {
        // Each call returns a new state, so no two handler parameters share one.
        fun s(): MutableState<Any?> = mutableStateOf(null)
        KbfReaderEventHandler(
            viewModel, book, ReadiumNavigatorBridge(), CoroutineScope(Dispatchers.Unconfined), {}, s(), s(), s(), 0, s(),
            s(), s(), s(), s(), s(), s(), null, null, null, s(), s(), s(), s(), s(), s(), s(), null, s(), s(), s(), s(),
            s(), s(), s(), null,
        )
    }

    /**
     * Builds a results array with one hit per page, e.g. pages 3 and 5 give two JSON objects with
     * page 3 and page 5.
     */
    private fun results(query: String, vararg pages: Int) =
        SearchResultsReady(query, pages.joinToString(",", "[", "]") { """{"page":$it,"snippet":"prime on $it"}""" }, null)

    /**
     * Only the hits' page numbers are compared.
     */
    private fun shownPages() = (viewModel._state.value as ReaderState).suggestions.map { (it as SearchResult).page }

    @Test
    fun searchResultsReplaceTheListOnlyForTheSameQueryAndNeverWithFewer() {
        // Results are only taken for the pending search query.
        viewModel._state.value = ReaderState(pendingSearch = "prime")
        handler.invoke(results("prime", 3, 5))
        assertEquals(listOf(3, 5), shownPages())
        // A different query, even with more hits, is ignored.
        handler.invoke(results("other", 1, 2, 4))
        assertEquals(listOf(3, 5), shownPages())
        // Ignored: the query differs by its surrounding spaces and has fewer hits than are shown.
        handler.invoke(results(" prime ", 9))
        assertEquals(listOf(3, 5), shownPages())
        // The same query with more hits replaces the list.
        handler.invoke(results("prime", 3, 5, 8))
        assertEquals(listOf(3, 5, 8), shownPages())
    }

    /**
     * Every field except the page, the page count of 10 and the locator is left null.
     */
    private fun pageChanged(page: Int, locatorJson: String?) =
        PageChanged(page, 10, null, null, null, null, locatorJson, null, null, null, null, null, null, null)

    @Test
    fun aPageChangeWithoutALocatorChangesNothing() {
        val before = viewModel._state.value
        handler.invoke(pageChanged(7, null))
        handler.invoke(pageChanged(7, "  "))
        // Same instance, so neither blank locator caused even an equal copy of the state to be
        // written.
        assertSame(before, viewModel._state.value)
        // The same report with a locator moves the reader to the page (the position save it launches on the view
        // model's scope is left out).
        viewModel.viewModelScope.cancel()
        handler.invoke(pageChanged(7, """{"href":"p7.html"}"""))
        assertEquals(7, (viewModel._state.value as ReaderState).pagination.page)
    }
}
