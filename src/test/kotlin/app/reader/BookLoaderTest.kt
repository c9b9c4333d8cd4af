/*
 * Loads books through BookLoader backed by a BookFileStore and checks the parsed chapters,
 * anchors, printed page labels, page count and search entries. loadBundled reads the package
 * shipped with the app. loadPackage zips the given JSON entries into the store's book file and
 * loads that file with the unlocked flag set. The locale test shows that page anchors must not
 * depend on the default locale's digits.
 */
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
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BookLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The false flag loads the bundled package, which these tests expect to be the free, locked
     * one.
     */
    private fun loadBundled() = BookLoader(context, BookFileStore(context)).loadBook("book", 1, 1, false, null)

    @Test
    fun tocLinesResolveToActualPagesThroughPrintedLabels() {
        val book = loadBundled()
        val toc = book.chapters.map { it as TocEntry }
        // "فصل دوم: هندسه\t7" names printed page 7, which page_number 9 displays.
        assertEquals(listOf(3, 5, 9), toc.map { it.pageNumber })
        assertEquals(listOf(7), toc.filter { it.title == "فصل دوم: هندسه" }.map { it.displayPageNumber })
        // Anchor positions count from 1 in TOC order.
        assertEquals(listOf(1, 2, 3), book.anchors.map { (it as ChapterRef).position })
        assertEquals("free", book.packageType)
        // The manifest's page count wins over the ten page files.
        assertEquals(13, book.pageCount)
        // printedPages is indexed by actual page. Page 2 shows a letter label with no number, and
        // page 9 shows printed number 7.
        assertEquals(PrintedPage(null, "ب", false), book.printedPages[2])
        assertEquals(PrintedPage(7, null, true), book.printedPages[9])
    }

    @Test
    fun lockedPackageWithoutIndexSearchesEveryBlock() {
        // This package has no search index, so each block becomes an entry, titled by its page and
        // anchored by its block id.
        val hits = loadBundled().searchEntries.map { it as SearchResult }
        val prime = hits.single { it.text.startsWith("A prime number") }
        assertEquals(7, prime.page)
        assertEquals("صفحه 7", prime.title)
        assertEquals("p7_b2", prime.anchor)
    }

    /** Writes a downloaded package of the given entries and loads it as the unlocked book. */
    private fun loadPackage(version: Int, vararg entries: Pair<String, String>): ReaderIndexSnapshot {
        val store = BookFileStore(context)
        // The zip goes to the file the store gives for the same numbers passed to loadBook below,
        // so the loader finds it.
        ZipOutputStream(store.getBookFile(1, version, "book").outputStream()).use { zip ->
            for ((name, text) in entries) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }
        return BookLoader(context, store).loadBook("book", 1, version, true, null)
    }

    @Test
    fun pageTargetsKeepLatinDigitsUnderAPersianDefaultLocale() {
        val page2 = "full/pages/0002.json" to """{"page_number": 2, "blocks": [{"id": "b", "text": "hello"}]}"""
        val saved = Locale.getDefault()
        // A Persian default locale makes default number formatting use Persian digits. The anchors
        // must still use Latin digits, and finally restores the locale for later tests.
        Locale.setDefault(Locale("fa"))
        try {
            val listed = loadPackage(2, page2, "full/chapters.json" to """[{"title": "Z", "page": 2}]""",
                "full/search_index.json" to """[{"text": "hello", "page": 2}]""")
            // Chapter anchors pad the page to five digits and search anchors pad it to four, each
            // with its own prefix.
            assertEquals("page_00002", (listed.chapters.single() as TocEntry).anchor)
            assertEquals("book-page-0002", (listed.searchEntries.single() as SearchResult).anchor)
            // A TOC line on page 1 that names page 2 and matches no text there
            val lined = loadPackage(3, page2, "full/pages/0001.json" to """{"page_number": 1, "blocks": [{"id": "t", "type": "toc_entry", "text": "Z\t2"}]}""")
            // The TOC line on page 1 still resolves to page 2's anchor, even though no text on
            // page 2 matches it.
            assertEquals("page_00002", (lined.chapters.single() as TocEntry).anchor)
        } finally {
            Locale.setDefault(saved)
        }
    }
}
