/*
 * Sends a problem report from the home sheet's issue sheet to a local server on the port of the
 * app's error report URL, and checks the flow. One test uses ErrorReportServer and compares the
 * JSON the app posts with the reader state. The other uses a raw socket that holds the request
 * open until the sending state is seen, then drops it so the failure text shows. The sheet is a
 * dialog with its own window, so every helper reads the semantics of the shown dialog's Compose
 * root.
 */
package app.reader2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.data.ErrorReportServer
import ir.ketabnow.book.mobtakerab_riazy1.R
import ir.ketabnow.booktemplate.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** The home sheet's "report a problem": the issue sheet sends the report through ErrorReportJob and ErrorReporter. */
@RunWith(RobolectricTestRunner::class)
class IssueReportTest {
    /**
     * The servers listen on the same port as the configured report URL, so the app's request
     * reaches them.
     */
    private val port = URI(RuntimeEnvironment.getApplication().getString(R.string.error_report_base_url)).port
    /**
     * The home-sheet menu item that opens the issue sheet; send and cancel are labels of the
     * sheet's buttons.
     */
    private val report = "\u06af\u0632\u0627\u0631\u0634 \u0645\u0634\u06a9\u0644"
    private val send = "\u0627\u0631\u0633\u0627\u0644"
    private val cancel = "\u0627\u0646\u0635\u0631\u0627\u0641"

    private fun openSheet(): AppDriver {
        val app = AppDriver.start()
        app.waitFor(app.activity.getString(R.string.book_title))
        app.click(report)
        // The sheet is open once a shown dialog holds a Compose root.
        waitUntil(app) { sheet() != null }
        return app
    }

    /**
     * use closes the server when the test ends, so the port is freed for the next test.
     */
    @Test
    fun sendsTheReportAndCloses() = ErrorReportServer(port).use { server ->
        val app = openSheet()
        // An empty message cannot be sent.
        assertTrue(node(send).config.contains(SemanticsProperties.Disabled))
        type("\u0639\u062f\u062f \u0635\u0641\u062d\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a")
        app.idle()
        // Reads the page number from the one text that begins with the page prefix, for comparison
        // with the report's page field.
        val page = texts().single { it.startsWith("\u0635\u0641\u062d\u0647 ") }.removePrefix("\u0635\u0641\u062d\u0647 ").toInt()
        click(send)
        // A successful send closes the sheet.
        waitUntil(app) { sheet() == null }
        val sent = server.reports.single()
        val state = ViewModelProvider(app.activity)[ReaderViewModel::class.java].state.value as ReaderState
        val packageName = app.activity.packageName
        // JSON NULL is mapped to null, so absent or null fields compare as null. The chapter title
        // falls back to the section title when there is no current chapter.
        assertEquals(listOf(packageName, 0, 0, "issue", packageName, page, state.currentChapter?.title ?: state.sectionTitle,
            "\u0639\u062f\u062f \u0635\u0641\u062d\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"),
            listOf("book_id", "content_version", "key_version", "category", "package_name", "page", "chapter_title", "message")
                .map { sent.opt(it).takeIf { v -> v != org.json.JSONObject.NULL } })
    }

    @Test
    fun showsTheSendingStateThenTheFailure() {
        // A server that takes the report and drops the connection once the sending state has been seen.
        val seen = CountDownLatch(1)
        // A backlog of 50 on the loopback address only.
        ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")).use { socket ->
            thread(isDaemon = true) { runCatching { socket.accept().use { it.getInputStream().read(); seen.await() }; while (true) socket.accept().close() } }
            val app = openSheet()
            type("\u0645\u062a\u0646 \u0646\u0627\u0642\u0635")
            app.idle()
            click(send)
            // While the request hangs, the send label is gone and cancel is disabled.
            app.idle()
            assertFalse(send in texts())
            assertTrue(node(cancel).config.contains(SemanticsProperties.Disabled))
            // Releasing the latch lets the server drop the connection, which surfaces the failure.
            seen.countDown()
            // The send label coming back marks the end of the sending state.
            waitUntil(app) { send in texts() }
            // The sheet stays open with the message and shows the failure's text.
            assertTrue(texts().toString(), "\u0645\u062a\u0646 \u0646\u0627\u0642\u0635" in texts() &&
                texts().any { it.contains("Unexpected end of file from server") })
        }
    }

    private fun waitUntil(app: AppDriver, done: () -> Boolean) {
        // Real time is waited on because the report travels over a real socket on another thread.
        // The 20 ms sleep gives that thread room between looper runs.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Once the sheet has closed, the timeout message falls back to the app's own texts.
            check(System.currentTimeMillis() < end) { "timed out: ${runCatching { texts() }.getOrNull() ?: app.texts()}" }
            app.idle()
            Thread.sleep(20)
        }
    }

    /** The issue sheet's Compose root (the modal sheet has a window of its own), or null when it is closed. */
    private fun sheet(): ViewRootForTest? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { root(it.window!!.decorView) }

    private fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Fails when the sheet is closed, so only call it while a dialog is shown.
     */
    private fun nodes(merged: Boolean): List<SemanticsNode> = sheet()!!.semanticsOwner.getAllSemanticsNodes(merged)

    /**
     * Editable text is included so the typed message can be found after a failed send.
     */
    private fun texts(): List<String> = nodes(false).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /**
     * The merged tree, with clickability required, picks the button rather than a plain label with
     * the same text.
     */
    private fun node(text: String): SemanticsNode = nodes(true).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.contains(SemanticsActions.OnClick)
    }

    private fun click(text: String) = node(text).config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Types into the first node that accepts SetText.
     */
    private fun type(text: String) =
        nodes(true).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
