package ir.ketabnow.booktemplate.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import app.data.NoteCollection
import app.data.NoteSource
import app.data.NotesDatabase
import app.reader.PageScript
import app.reader.PageScriptShadow
import ir.ketabnow.booktemplate.AppDriver
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private lateinit var app: AppDriver

    private fun open() {
        app = AppDriver.start()
        app.waitFor("ریاضی مبتکران ۱")
        app.click("ریاضی مبتکران ۱")
        app.waitFor("مقدمه")
    }

    private val page: PageScript get() = Shadow.extract<PageScriptShadow>(webView(app.activity.window.decorView)).script!!

    private fun notes(): NoteCollection {
        val dao = NotesDatabase.get(app.activity).bookmarkDao()
        return runBlocking { NoteSource(dao, app.activity.packageName).notes.first() }
    }

    /** Idles until [check] holds (the notes are stored off the main thread). */
    private fun <T> until(check: () -> T?): T {
        repeat(300) { app.idle(); check()?.let { return it }; Thread.sleep(20) }
        error("never came")
    }

    @Test
    fun bookmarkTogglesFromTheTopBarAndThePageAndOutlivesARestart() {
        open()
        app.clickLabel("نشانک")
        assertEquals("صفحه 1", until { notes().bookmarks.singleOrNull() }.title)
        // The page's own toggle (bookmarkChanged from the page script) removes it again, then the top bar adds it.
        page.toggleBookmark()
        until { notes().bookmarks.isEmpty().takeIf { it } }
        app.clickLabel("نشانک")
        until { notes().bookmarks.singleOrNull() }
        // A new start reads the bookmark back: the top bar knows the page is bookmarked, so its button removes it.
        app.controller.pause().stop().destroy()
        open()
        until { notes().bookmarks.singleOrNull() }
        repeat(4) { app.idle() }
        app.clickLabel("نشانک")
        until { notes().bookmarks.isEmpty().takeIf { it } }
    }

    @Test
    fun selectedTextIsSavedAsANoteWithItsColourOrAsAHighlight() {
        open()
        page.selectText(1)
        app.waitFor("Mobtakeran Mathematics, Book 1 — sample edition.")
        app.type("my note")
        app.click("سبز")
        app.click("ذخیره")
        val note = until { notes().annotations.singleOrNull() }
        assertEquals(listOf("note", "my note", "#B8E6A0", "1"), listOf(note.type, note.note, note.groupId, "${note.page}"))
        assertFalse(app.texts().contains("ذخیره"))
        // A blank note is a highlight, in the colour first offered.
        page.selectText(0)
        app.waitFor("ذخیره")
        app.click("ذخیره")
        val highlight = until { notes().annotations.firstOrNull { it.type == "highlight" } }
        assertEquals(listOf("ریاضی مبتکران ۱", "#FFE08A"), listOf(highlight.quote, highlight.groupId))
    }

    @Test
    fun photoAndPickedFileAttachAndARemovedOneLosesItsFile() {
        open()
        page.selectText(1)
        app.waitFor("دوربین")
        // The camera writes its photo to the file the app handed it through the FileProvider (the uri names the file).
        app.click("دوربین")
        val capture = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(app.activity.packageName + ".fileprovider", output.authority)
        File(app.activity.filesDir, output.path!!).writeBytes(ByteArray(64) { 1 })
        shadowOf(app.activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        app.idle()
        val photo = app.texts().single { it.startsWith("photo_") }
        // A picked file is copied into the notes folder under its display name.
        val source = File(app.activity.filesDir, "reader_notes/picked/lecture.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        app.click("فایل")
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val uri = FileProvider.getUriForFile(app.activity, app.activity.packageName + ".fileprovider", source)
        // (its bytes through the resolver's stream: Robolectric cannot close a provider's file descriptor on Java 17)
        shadowOf(app.activity.contentResolver).registerInputStream(uri, source.inputStream())
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        app.waitFor("lecture.pdf")
        // Removing the photo deletes its file; saving stores the note with the picked file only.
        val photoFile = File(app.activity.filesDir, "reader_notes/${app.activity.packageName}/images/$photo")
        assertTrue(photoFile.isFile)
        app.clickNth("حذف", 0)
        assertFalse(photoFile.exists())
        app.click("ذخیره")
        val files = until { notes().attachments.values.singleOrNull() }
        val stored = files.single()
        assertEquals(listOf("file", "lecture.pdf", 3L), listOf(stored.type, stored.name, stored.size))
        assertEquals("pdf", File(stored.path).readText())
    }

    @Test
    fun voiceNoteRecordsWithItsTimerStopsIntoTheNotesFolderAndPlays() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open()
        page.selectText(1)
        app.waitFor("ضبط صدا")
        app.click("ضبط صدا")
        app.waitFor("توقف ضبط")
        app.waitFor("1 ثانیه", 10)
        app.click("توقف ضبط")
        val folder = File(app.activity.filesDir, "reader_notes/${app.activity.packageName}/audio")
        val name = app.texts().single { it.startsWith("voice_") && it.endsWith(".m4a") }
        val path = File(folder, name).path
        // The speaker: Robolectric's media player plays the recording (ten minutes long).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(600_000, 0))
        app.click("پخش")
        app.waitFor("توقف")
        app.click("ذخیره")
        val stored = until { notes().attachments.values.singleOrNull() }.single()
        assertEquals(listOf("audio", name, path), listOf(stored.type, stored.name, stored.path))
    }

    @Test
    fun theNoteListFiltersByKindAndColourAndRenamesARecording() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open()
        app.clickLabel("نشانک")
        page.selectText(1)
        app.waitFor("ذخیره")
        app.type("my note")
        app.click("سبز")
        app.click("ذخیره")
        until { notes().annotations.singleOrNull() }
        // A yellow highlight with a voice recording (the microphone's file).
        page.selectText(0)
        app.waitFor("ضبط صدا")
        app.click("ضبط صدا")
        app.click("توقف ضبط")
        val name = app.texts().single { it.startsWith("voice_") }
        File(app.activity.filesDir, "reader_notes/${app.activity.packageName}/audio/$name").writeText("aac")
        app.click("ذخیره")
        until { notes().attachments.values.singleOrNull() }

        app.clickLabel("یادداشت")
        val quote = "Mobtakeran Mathematics, Book 1 — sample edition."
        val bookmark = "نشانک: صفحه 1"
        val highlight = "صفحه 1 • 1 پیوست"
        fun shown() = app.texts().let { texts -> listOf(quote, highlight, bookmark).filter { it in texts } }
        assertEquals(listOf(quote, highlight, bookmark), until { shown().takeIf { it.size == 3 } })
        app.click("یادداشت‌ها")
        assertEquals(listOf(quote), shown())
        app.click("هایلایت‌ها")
        assertEquals(listOf(highlight), shown())
        app.click("نشانک‌ها")
        assertEquals(listOf(bookmark), shown())
        app.click("همه")
        app.click("سبز")
        assertEquals(listOf(quote), shown())
        app.click("سبز")
        assertEquals(listOf(quote, highlight, bookmark), shown())

        // Renaming the recording renames its file and its row.
        app.click("تغییر نام")
        app.type("lecture")
        app.click("ذخیره نام")
        val renamed = until { notes().attachments.values.single().single().takeIf { it.name == "lecture" } }
        assertTrue(File(renamed.path).isFile)
        app.waitFor("lecture")
    }

    @Test
    fun aBookmarkOrANoteTappedInTheListOpensItsPage() {
        open()
        // (touches on the bars keep them shown)
        fun turn(button: String, to: Int) { app.press(button); until { (page.shownPage == to).takeIf { it } } }
        turn("صفحه بعد", 2)
        app.press("نشانک")
        until { notes().bookmarks.singleOrNull() }
        turn("صفحه بعد", 3)
        page.selectText(2)
        app.waitFor("ذخیره")
        app.type("my note")
        app.click("ذخیره")
        until { notes().annotations.singleOrNull() }
        turn("صفحه قبل", 2)
        turn("صفحه قبل", 1)
        // Each entry opens its page in the page and closes the list (a drag on the page shows the bars that have hidden).
        for ((entry, shown) in listOf("نشانک: صفحه 2" to 2, "my note" to 3)) {
            if (shown == 3) { until { ("صفحه بعد" !in app.texts()).takeIf { it } }; app.drag(200f) }
            app.press("یادداشت")
            app.waitFor(entry)
            app.click(entry)
            until { (page.shownPage == shown).takeIf { it } }
            assertFalse(entry in app.texts())
        }
    }

    private fun webView(view: View): WebView =
        view as? WebView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { webView(view.getChildAt(it)) }.getOrNull() }
}

private fun AppDriver.all(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(true)

/** Clicks the button whose icon is described as [label]. */
private fun AppDriver.clickLabel(label: String) {
    all().first { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Clicks the [index]th clickable node showing [text]. */
private fun AppDriver.clickNth(text: String, index: Int) {
    all().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }[index]
        .config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Types [text] into the last text field on screen (the editor is over the page bar's page-number box). */
private fun AppDriver.type(text: String) {
    all().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idle()
}
