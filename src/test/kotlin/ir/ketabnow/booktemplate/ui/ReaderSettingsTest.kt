/*
 * Robolectric tests that drive the app through AppDriver: open the book from its title, change
 * reader settings either in the settings panel or from the page's PageScript, and check both what
 * the page reports and what PreferencesRepository stores. The before/after pair saves the stored
 * settings, resets them to defaults and writes them back, because the store persists between
 * tests. page() finds the reader's WebView and takes its PageScript through PageScriptShadow.
 * clickDescribed triggers a clickable semantics node directly. until polls with idling for up to
 * 30 seconds until the asynchronous saves and loads settle.
 */
package ir.ketabnow.booktemplate.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.books.PreferencesRepository
import app.data.ReaderController
import app.data.ThemeMode
import app.reader.PageScript
import app.reader.PageScriptShadow
import ir.ketabnow.booktemplate.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.time.Duration

/** The reader settings and footnotes as the reader meets them: the settings panel, the page's settings, the footnote sheet. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Assertions read this repository to see what the app saved, and the restart test relies on a
     * new activity reading the same values back.
     */
    private val preferences = PreferencesRepository(context)
    /**
     * Set in defaults before each test and written back in restore.
     */
    private lateinit var saved: ReaderController

    // The DataStore outlives a test: start from the defaults and put back what was there.
    @Before
    fun defaults() = runBlocking {
        // first() takes the current stored value once rather than collecting the flow.
        saved = preferences.readerSettings.first()
        preferences.saveReaderSettings(ReaderController())
    }

    // Running activities take the restored settings: let them do so before the test ends, as the main looper's
    // queue is dropped then (a dropped dispatch would leave Compose's UI dispatcher waiting in later tests).
    @After
    fun restore() {
        runBlocking { preferences.saveReaderSettings(saved) }
        // Twenty rounds of 50 ms of looper time plus 20 ms of real time, so that background work
        // can post results the looper then runs.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /**
     * Waiting for the introduction heading shows the book has opened past the library screen.
     */
    private fun openBook(): AppDriver {
        val app = AppDriver.start()
        app.waitFor(TITLE)
        app.click(TITLE)
        app.waitFor("مقدمه")
        return app
    }

    private fun AppDriver.page(): PageScript {
        // Depth-first search that returns the first WebView in the view tree, or null if there is
        // none.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Fails at script!! if the page has no script yet.
        return Shadow.extract<PageScriptShadow>(find(activity.window.decorView)).script!!
    }

    private fun AppDriver.clickDescribed(description: String) {
        // Matches an element of the content description or an exact text entry, but only on nodes
        // with a click action; first() throws if no node matches.
        val node = root.semanticsOwner.getAllSemanticsNodes(true).first {
            (description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == description }) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Runs the click action itself instead of a touch, then idles so that Compose can
        // recompose.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Idles until [done] holds (background saves and loads finish), else fails with [what]. */
    private fun AppDriver.until(what: () -> Any?, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // what() is called only on timeout, so the message shows the last value seen.
            if (System.currentTimeMillis() > end) error("timed out: ${what()}")
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Compares by toString, so the 1.5 Double given here matches a stored 1.5. A null object or a
     * missing key gives false.
     */
    private fun JSONObject?.has(vararg pairs: Pair<String, Any>) =
        this != null && pairs.all { (key, value) -> opt(key)?.toString() == value.toString() }

    @Test
    fun panelSettingsAreSavedPushedToThePageAndReappliedAfterARestart() {
        val app = openBook()
        app.clickDescribed("تنظیمات")
        app.waitFor("تنظیمات مطالعه")
        // Font: the size slider's slide ends at 1.5.
        val slider = app.root.semanticsOwner.getAllSemanticsNodes(true).first {
            // A range ending below 5 picks out the font-size slider from other progress nodes.
            it.config.getOrNull(SemanticsActions.SetProgress) != null && it.config[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive < 5f
        }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(1.5f)
        app.until({ app.page().settings }) { app.page().settings.has("fontScale" to 1.5) }
        app.click("پوسته")
        app.click("تیره")
        app.click("صفحه")
        app.click("از راست")
        app.click("CSS")
        val chosen = arrayOf("fontScale" to 1.5, "themeMode" to "Dark", "pageTurnDirection" to "NextFromRight", "paginationEngine" to "Css")
        // The test waits until all four values hold together, not one after another.
        app.until({ app.page().settings }) { app.page().settings.has(*chosen) }
        // A new activity reads them back from the DataStore and hands them to its page.
        app.controller.pause().stop().destroy()
        // A fresh driver and activity, after the first activity was destroyed.
        val again = openBook()
        again.until({ again.page().settings }) { again.page().settings.has(*chosen) }
    }

    @Test
    fun settingsThePageSendsAreAppliedSavedAndHandedBack() {
        val app = openBook()
        // Simulates the page sending settings to the app, the reverse of the panel path.
        app.page().changeSettings(JSONObject().put("fontScale", 1.25).put("themeMode", "Dark"))
        app.until({ app.page().settings }) { app.page().settings.has("fontScale" to 1.25, "themeMode" to "Dark") }
        // Every other field must still be at its default, which defaults() saved before the test.
        assertEquals(ReaderController(fontScale = 1.25f, themeMode = ThemeMode.Dark), runBlocking { preferences.readerSettings.first() })
    }

    @Test
    fun aFootnoteTheReaderOpensShowsInASheetUntilClosed() {
        val app = openBook()
        // Four next-page clicks take the reader from page 1 to page 5 of 13, waiting for each page
        // label.
        for (next in 2..5) {
            app.clickDescribed("صفحه بعد")
            app.waitFor("صفحه $next از 13")
        }
        val page = app.page()
        assertTrue(page.openFootnote())
        val shown = app.waitFor(FOOTNOTE)
        // The sheet's texts must include the footnote's number.
        assertTrue(shown.toString(), "1" in shown)
        app.clickDescribed("بستن")
        assertTrue(FOOTNOTE !in app.texts())
        // Closed from the page
        page.openFootnote()
        app.waitFor(FOOTNOTE)
        // Closes by the footnote's id from the page side instead of the sheet's close button.
        page.closeFootnote("p5_fn1")
        app.idle()
        assertTrue(FOOTNOTE !in app.texts())
    }

    private companion object {
        const val TITLE = "ریاضی مبتکران ۱"
        const val FOOTNOTE = "صفر را در این کتاب عدد طبیعی به حساب نمی‌آوریم."
    }
}
