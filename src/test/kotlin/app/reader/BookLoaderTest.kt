package app.reader

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.data.SearchResult
import model.ChapterRef
import model.TocEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun loadBundled() = BookLoader(context, BookFileStore(context)).loadBook("book", 1, 1, false, null)

    @Test
    fun tocLinesResolveToActualPagesThroughPrintedLabels() {
        val book = loadBundled()
        val toc = book.chapters.map { it as TocEntry }
        // "فصل دوم: هندسه\t7" names printed page 7, which page_number 9 displays.
        assertEquals(listOf(3, 5, 9), toc.map { it.pageNumber })
        assertEquals(listOf(7), toc.filter { it.title == "فصل دوم: هندسه" }.map { it.displayPageNumber })
        assertEquals(listOf(1, 2, 3), book.anchors.map { (it as ChapterRef).position })
        assertEquals("free", book.packageType)
        // The manifest's page count wins over the ten page files.
        assertEquals(13, book.pageCount)
        assertEquals(PrintedPage(null, "ب", false), book.printedPages[2])
        assertEquals(PrintedPage(7, null, true), book.printedPages[9])
    }

    @Test
    fun lockedPackageWithoutIndexSearchesEveryBlock() {
        val hits = loadBundled().searchEntries.map { it as SearchResult }
        val prime = hits.single { it.text.startsWith("A prime number") }
        assertEquals(7, prime.page)
        assertEquals("صفحه 7", prime.title)
        assertEquals("p7_b2", prime.anchor)
    }
}
