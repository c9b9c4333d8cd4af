package app.reader2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.books.PreferencesRepository
import app.reader.PageScript
import app.reader.PageScriptShadow
import ir.ketabnow.booktemplate.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow

/** The reading jobs as a reader does them in the app, the page-script stand-in answering for the page. */
@RunWith(RobolectricTestRunner::class)
class ReadingJobsTest {
    private val title = "ریاضی مبتکران ۱"
    private val started = ArrayList<AppDriver>()

    /**
     * Closes the activities the test started and runs what they left posted: a dispatch of Compose's main dispatcher
     * dropped with the looper at the test's end would stall it for the tests after.
     */
    @After
    fun close() {
        val last = started.lastOrNull() ?: return
        repeat(4) { last.idle(); Thread.sleep(50) }
        for (app in started) if (!app.activity.isDestroyed) app.controller.pause().stop().destroy()
        repeat(4) { last.idle(); Thread.sleep(50) }
    }

    private fun start(resume: Boolean) = AppDriver.start(resume).also { started += it }

    /** Starts the app and continues reading from the home sheet's book card, on page [page]. */
    private fun read(page: Int = 1, resume: Boolean = false) = start(resume).apply {
        waitFor(title)
        click(title)
        until("page $page shown") { script()?.shownPage == page }
        waitFor("صفحه $page از 13")
    }

    private fun AppDriver.node(match: (SemanticsNode) -> Boolean) = root.semanticsOwner.getAllSemanticsNodes(true).first(match)

    /** Types [text] into the field labelled [label] (blank: the reader's go-to-page box, its one field). */
    private fun AppDriver.type(label: String, text: String) {
        node { n -> n.config.getOrNull(SemanticsActions.SetText) != null && (label.isEmpty() || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** The page-script stand-in running in the reader's WebView. */
    private fun AppDriver.script(): PageScript? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.let { Shadow.extract<PageScriptShadow>(it).script }
    }

    private fun AppDriver.until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what: ${texts()}" }
            idle()
        }
    }

    @Test
    fun thePageReadLastIsSavedAndARestartContinuesThere() {
        val app = read()
        app.press("صفحه بعد")
        app.waitFor("صفحه 2 از 13")
        app.press("صفحه بعد")
        app.waitFor("صفحه 3 از 13")
        val preferences = PreferencesRepository(app.activity.applicationContext)
        app.until("position saved") { runBlocking { preferences.snapshot(app.activity.packageName).first()?.page } == 3 }
        app.controller.pause().stop().destroy()
        // Started again, the card shows the page read last, and continuing reading shows it.
        val again = start(resume = true)
        again.waitFor("صفحه 3 از 13")
        again.click(title)
        again.until("page 3 shown again") { again.script()?.shownPage == 3 }
    }

    @Test
    fun nextAndPreviousTurnThePageInThePage() {
        val app = read()
        app.press("صفحه بعد")
        app.waitFor("صفحه 2 از 13")
        assertEquals(2, app.script()!!.shownPage)
        app.press("صفحه قبل")
        app.waitFor("صفحه 1 از 13")
        assertEquals(1, app.script()!!.shownPage)
    }

    @Test
    fun theBarsHideAfterAWhileAndAVerticalDragOnThePageShowsOrHidesThem() {
        val app = read()
        fun barsShown() = "صفحه بعد" in app.texts()
        app.until("the bars hide") { !barsShown() }
        app.drag(200f)
        assertTrue("a drag shows the bars", barsShown())
        app.drag(200f)
        assertFalse("a second drag hides them", barsShown())
        app.drag(-200f) // (upwards too)
        app.press("صفحه بعد")
        app.until("page 2 shown") { app.script()!!.shownPage == 2 }
    }

    @Test
    fun theGoToPageBoxTakesPersianDigitsAndRefusesAPageOutsideTheBook() {
        val app = read()
        val box = "صفحه"
        app.press(box)
        app.type("", "۱۴")
        app.press("برو")
        app.waitFor("شماره صفحه خارج از کتاب است")
        app.type("", "۶")
        app.press("برو")
        app.waitFor("صفحه 6 از 13")
        app.until("page 6 shown") { app.script()!!.shownPage == 6 }
    }

    @Test
    fun theSliderLeftOnAPageGoesThere() {
        val app = read()
        val slider = app.node { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(4.4f)
        app.until("page 4 shown") { app.script()!!.shownPage == 4 }
        app.waitFor("صفحه 4 از 13")
    }

    @Test
    fun aChapterChosenInThePrintedContentsOrInTheListOpensItsPage() {
        val app = read()
        // The printed contents on page 2: its second entry is the first chapter.
        app.press("صفحه بعد")
        app.waitFor("صفحه 2 از 13")
        assertTrue(app.script()!!.openTocEntry(1))
        app.until("the first chapter's page shown") { app.script()!!.shownPage == 5 }
        // The chapter list from the package: choosing a chapter opens its page and closes the list.
        app.press("فهرست مطالب")
        app.waitFor("فصل دوم: هندسه")
        app.click("فصل دوم: هندسه")
        app.until("the second chapter's page shown") { app.script()!!.shownPage == 9 }
        assertFalse("the list closes", "فهرست مطالب" in app.texts())
    }

    @Test
    fun aSearchOfTwoOrMoreCharactersListsHitsAndOpensOneHighlighted() {
        val app = read()
        app.press("جستجو")
        val field = "جستجو در کتاب"
        app.type(field, "p")
        app.click("جستجو")
        repeat(5) { app.idle() }
        assertTrue(app.texts().toString(), app.texts().none { it.contains("prime") })
        app.type(field, "prime")
        app.click("جستجو")
        val hit = "A prime number has exactly two divisors."
        app.waitFor(hit)
        app.click(hit)
        app.until("the hit's page shown") { app.script()!!.shownPage == 7 }
        assertEquals("prime", app.script()!!.highlight)
        assertFalse("back in the reader", field in app.texts())
    }
}
