package ir.ketabnow.booktemplate

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startOpensTheBundledBook() {
        val app = AppDriver.start()
        // The TOC is shown from the reader view model's state.
        val texts = app.waitFor("فصل دوم: هندسه")
        assertTrue(texts.toString(), texts.containsAll(listOf("مقدمه", "فصل اول: اعداد")))
    }
}
