/*
 * Drives the home sheet's About, Contact and publisher pages, both through the full app and as
 * single composables. App-level tests open a page from its menu item, then check its texts and the
 * ACTION_VIEW intent a click starts. They return through the top-row back button. The remaining
 * tests compose one page in a bare ComponentActivity through show, with missing or blank info, and
 * read the semantics tree to check that only titles or the empty-page text appear.
 */
package app.reader2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.data.ContactInfo
import app.reader3.PublisherScreen
import app.ui.KetabPageScaffold
import ir.ketabnow.book.mobtakerab_riazy1.R
import ir.ketabnow.booktemplate.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home sheet's About, Contact and publisher pages (BookUiLambda kinds 5 and 8, PublisherScreen). */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {
    /**
     * Text waited for after going back, as proof that the home sheet is showing again.
     */
    private val chapters = "\u0641\u0647\u0631\u0633\u062a \u0645\u0637\u0627\u0644\u0628"
    /**
     * The text the info pages show when they have nothing to display.
     */
    private val noInfo = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a."

    /**
     * The book title is waited for first so the menu click lands on a composed home sheet. The
     * page is only counted as open once its title resource's text appears.
     */
    private fun open(menuItem: String, shown: Int): AppDriver {
        val app = AppDriver.start()
        app.waitFor(app.activity.getString(R.string.book_title))
        app.click(menuItem)
        app.waitFor(app.activity.getString(shown))
        return app
    }

    /**
     * Reads the next activity the app started, as an action/data pair. Robolectric removes it from
     * its queue, so each call sees a later start.
     */
    private fun AppDriver.opened(): Pair<String?, String?> = shadowOf(activity).nextStartedActivity.let { it.action to it.dataString }

    @Test
    fun contactPageOpensItsLinksAndBackReturnsToTheHomeSheet() {
        val app = open("\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627", R.string.contact_title)
        val link = app.activity.getString(R.string.contact_primary)
        assertTrue(app.activity.getString(R.string.contact_secondary) in app.texts())
        // The primary contact text is itself the clickable link, and its text is also the URI it
        // opens.
        app.click(link)
        assertEquals(Intent.ACTION_VIEW to link, app.opened())
        // The contact page's top row carries the same text as its menu item, so back is found
        // beside it.
        back(app.root, "\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627")
        app.waitFor(chapters)
        assertFalse(app.activity.getString(R.string.contact_title) in app.texts())
    }

    @Test
    fun publisherPageOpensItsAddressAndBackReturnsToTheHomeSheet() {
        val app = open("\u062f\u0631\u0628\u0627\u0631\u0647 \u0646\u0627\u0634\u0631", R.string.publisher_title)
        val title = app.activity.getString(R.string.publisher_title)
        assertTrue(app.activity.getString(R.string.publisher_subtitle) in app.texts())
        // On this page the title is the clickable element, and it opens the publisher URL
        // resource.
        app.click(title)
        assertEquals(Intent.ACTION_VIEW to app.activity.getString(R.string.publisher_url), app.opened())
        back(app.root, title)
        app.waitFor(chapters)
        assertFalse(app.activity.getString(R.string.publisher_subtitle) in app.texts())
    }

    @Test
    fun aboutPageShowsItsTitleAndBody() {
        val app = open("\u062f\u0631\u0628\u0627\u0631\u0647 \u06a9\u062a\u0627\u0628", R.string.about_title)
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("\u0646\u0633\u062e\u0647 \u0646\u0645\u0648\u0646\u0647 \u06a9\u062a\u0627\u0628") })
    }

    @Test
    fun missingInfoShowsTheEmptyPageAndATitleAloneNoLinks() {
        // A null ContactInfo and one whose fields are all blank or whitespace must both count as
        // missing.
        for (info in listOf(null, ContactInfo(" ", "", ""))) {
            val root = show { KetabPageScaffold("c", {}, {}, BookUiLambda(info, 8, LocalUriHandler.current)) }
            assertTrue(noInfo in texts(root))
        }
        assertTrue(noInfo in texts(show { KetabPageScaffold("a", {}, {}, BookUiLambda(null, 5, LocalUriHandler.current)) }))
        // Whitespace and empty second and third fields add no text at all. Only the scaffold title
        // and the first field are left.
        val root = show { KetabPageScaffold("c", {}, {}, BookUiLambda(ContactInfo("t", " ", ""), 8, LocalUriHandler.current)) }
        assertEquals(listOf("c", "t"), texts(root))
    }

    @Test
    fun publisherWithoutInfoShowsTheFallbackTitleAndOpensNothing() {
        val title = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0646\u0627\u0634\u0631"
        // Null info still shows a clickable fallback title, found by its text in the merged tree.
        val root = show { PublisherScreen(null, {}, {}, {}, currentComposer, 0) }
        root.semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } && n.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Null here means the click started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Set by each show call, so the assertion after a show reads that show's activity.
     */
    private lateinit var activity: ComponentActivity

    /**
     * Each call builds a new activity, so successive calls in one test never share composition
     * state.
     */
    private fun show(content: @Composable () -> Unit): ViewRootForTest {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Advancing the looper clock in steps lets the posted frame and layout work run, so the
        // semantics tree is complete before it is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return root(activity.window.decorView)!!
    }

    /**
     * Depth-first search for the first view that exposes Compose's test root.
     */
    private fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(root: ViewRootForTest): List<String> = root.semanticsOwner.getAllSemanticsNodes(false).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Clicks the page's back button: the button right of the page's title in its top row. */
    private fun back(root: ViewRootForTest, title: String) {
        // The non-clickable title node is chosen, because on the publisher page a clickable node
        // carries the same text.
        val head: SemanticsNode = root.semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } && !n.config.contains(SemanticsActions.OnClick)
        }
        // Among the title's siblings, the first clickable node whose left edge is at or past the
        // title's right edge passes, with 1 px of slack. Its top must also be above the title's
        // bottom, so it sits in the same row.
        head.parent!!.children.first {
            it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.left >= head.boundsInRoot.right - 1f &&
                it.boundsInRoot.top < head.boundsInRoot.bottom
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
