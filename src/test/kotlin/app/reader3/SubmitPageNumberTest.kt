package app.reader3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.reader.PrintedPage
import org.junit.Assert.assertEquals
import org.junit.Test

/** The go-to-page box's submit rules (submitPageNumber): digits, bounds, printed numbers and its Persian errors. */
class SubmitPageNumberTest {
    private val chosen = ArrayList<Int>()
    private val error: MutableState<Any?> = mutableStateOf("an earlier error")

    private fun submit(typed: String, printed: Map<Int, PrintedPage> = emptyMap(), usePrinted: Boolean = false): Any? {
        submitPageNumber(13, { page: Any? -> chosen.add(page as Int) }, printed, mutableStateOf<Any?>(typed), error, usePrinted)
        return error.value
    }

    // (Latin and Persian digits and a page past the book's end run through the app in ReadingJobsTest and
    // LockedPageTest.)
    @Test
    fun arabicIndicDigitsGoToThatPage() {
        assertEquals(null, submit("١٣"))
        assertEquals(listOf(13), chosen)
    }

    @Test
    fun anEmptyOrZeroNumberShowsItsErrorAndGoesNowhere() {
        assertEquals("شماره صفحه معتبر نیست", submit(""))
        assertEquals("شماره صفحه معتبر نیست", submit("0"))
        assertEquals(emptyList<Int>(), chosen)
    }

    @Test
    fun aPrintedNumberGoesToThePageThatCarriesItOrIsWorkedBackFromTheNextOne() {
        // Pages 3 to 5 carry the printed numbers 1 to 3; page 7 carries 5 and page 6 none.
        val printed = mapOf(3 to PrintedPage(1, null, true), 4 to PrintedPage(2, null, true), 5 to PrintedPage(3, null, true),
            6 to PrintedPage(null, null, false), 7 to PrintedPage(5, null, true))
        assertEquals(null, submit("۲", printed, true))
        assertEquals(null, submit("4", printed, true))
        assertEquals(listOf(4, 6), chosen)
        assertEquals("این شماره در محدوده کتاب پیدا نشد", submit("9", printed, true))
    }

    @Test
    fun aPrintedNumberOnTwoPagesAsksForTheSlider() {
        val printed = mapOf(3 to PrintedPage(1, null, true), 9 to PrintedPage(1, null, true))
        assertEquals("شماره تکراری است؛ از نوار پیمایش استفاده کنید", submit("1", printed, true))
        assertEquals(emptyList<Int>(), chosen)
    }
}
