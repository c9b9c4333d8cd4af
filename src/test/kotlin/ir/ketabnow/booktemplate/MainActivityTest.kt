package ir.ketabnow.booktemplate

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsTheHomeSheetThenTheReader() {
        val app = AppDriver.start()
        // The home sheet: the book card with the bundled book's title, and the sheet's menu.
        val title = "ریاضی مبتکران ۱"
        val home = app.waitFor(title)
        assertTrue(home.toString(), home.containsAll(listOf("مطالعه", "فهرست مطالب")))
        // Choosing the card continues reading: the sheet closes and the reader screen (its loading overlay) shows.
        app.click(title)
        repeat(40) { if ("فهرست مطالب" in app.texts()) app.idle() }
        val reader = app.texts()
        assertTrue(reader.toString(), "فهرست مطالب" !in reader && "شما در حال مشاهده کتاب هستید" in reader)
    }
}
