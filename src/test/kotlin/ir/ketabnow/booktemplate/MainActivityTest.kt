package ir.ketabnow.booktemplate

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsTheHomeSheetThenOpensTheBook() {
        val app = AppDriver.start()
        // The home sheet: the book card with the bundled book's title, and the sheet's menu.
        val title = "ریاضی مبتکران ۱"
        val home = app.waitFor(title)
        assertTrue(home.toString(), home.containsAll(listOf("مطالعه", "فهرست مطالب")))
        // Choosing the card continues reading: the sheet closes and the reader screen opens the book. The page script
        // (its stand-in) opens the package served to the WebView and reports its first page of 13, and the loading
        // overlay gives way.
        app.click(title)
        val reader = app.waitFor("مقدمه")
        assertTrue(reader.toString(), "مطالعه" !in reader && "صفحه 1 از 13" in reader && "در حال آماده‌سازی کتاب..." !in reader)
    }
}
