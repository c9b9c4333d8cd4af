/*
 * Runs the reader's bookmark and note jobs against the real NotesDatabase DAO and reads the stored
 * rows back through NoteSource's notes flow. Each job is an (Any?, Any?) -> Any? object. run casts
 * it to a suspend CoroutineScope block, launches it and joins it inside runBlocking, so its writes
 * are finished before the next assertion reads the flow with first(). The bookmark test must keep
 * its steps in order, because each step acts on what the previous one stored.
 */
package app.data

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.reader.AnnotationChanged
import app.reader.BookmarkChanged
import app.reader.FetchBlock
import app.reader.TextSelected
import app.reader2.AttachmentItem
import app.reader2.ReaderState
import app.reader2.SaveNoteJob
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotesStorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * NoteSource below reads from this same DAO, so rows written by the jobs appear in notes.
     */
    private val dao = NotesDatabase.get(context).bookmarkDao()
    private val book = BookConfig("book-1", 1, 1)
    private val notes = NoteSource(dao, book.bookId).notes
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
    private val readerState = mutableStateOf(ReaderState())

    /**
     * The cast relies on the job also being a suspend lambda with a CoroutineScope receiver. join
     * waits for it to complete.
     */
    private fun run(job: (Any?, Any?) -> Any?) = runBlocking { launch(block = job as suspend CoroutineScope.() -> Unit).join() }

    /**
     * Wraps a BookmarkChanged event carrying the action, page and isBookmarked in a FetchBlock
     * job. The event's other fields are null or empty JSON.
     */
    private fun bookmarkEvent(action: String, page: Int, isBookmarked: Boolean? = null) =
        FetchBlock(BookmarkChanged(action, page, null, null, isBookmarked, "{}"), action, dao, page, activity, readerState, null)

    /**
     * first() takes the flow's current value, whose bookmarks list the tests inspect.
     */
    private fun bookmarks() = runBlocking { notes.first() }.bookmarks

    // (The page's toggle of a bookmarked page, which removes it, runs through the app in NotesTest.)
    @Test
    fun bookmarkEventOfThePageAddsTogglesOrRemovesAsItSays() {
        // A toggle of a page without a bookmark adds one, titled by its page.
        run(bookmarkEvent("bookmark_changed", 7))
        assertEquals(listOf(7 to "\u0635\u0641\u062d\u0647 7"), bookmarks().map { it.page to it.title })
        // An add action adds, whatever is stored (a toggle would remove it); a remove action removes.
        run(bookmarkEvent("bookmark_added", 7))
        // Page 7 still has a single bookmark, so adding a page that is already stored does not
        // duplicate it.
        assertEquals(listOf(7), bookmarks().map { it.page })
        run(bookmarkEvent("bookmark_removed", 7))
        assertTrue(bookmarks().isEmpty())
        // isBookmarked decides over the action.
        run(bookmarkEvent("bookmark_removed", 3, isBookmarked = true))
        // Page 3 had no bookmark, yet isBookmarked true leaves one stored despite the remove
        // action.
        assertEquals(listOf(3), bookmarks().map { it.page })
    }

    @Test
    fun noteSavedWithItsColourAndAttachmentIsListed() {
        val photo = File(context.filesDir, "reader_notes/photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        val selection = TextSelected("a quote", null, 12, 10, "b1", null, null, null, 0, 7, null, null, "{\"page\":12}", "{}")
        val selectionState = mutableStateOf<Any?>(selection)
        val items = listOf(AttachmentItem("image", Uri.fromFile(photo), "photo.jpg", "image/jpeg", photo.length(), photo))
        // Saves the selection as a note of type note with colour #FFE08A and the photo attached.
        // The selection state is passed in so the job can clear it.
        run(SaveNoteJob(dao, 1, selection, "my note", "#FFE08A", "note", book, items, context, selectionState, null))

        val saved = runBlocking { notes.first() }
        val note = saved.annotations.single()
        assertEquals("note", note.type)
        assertEquals("#FFE08A", note.groupId)
        assertEquals(12, note.page)
        assertEquals("{\"page\":12}", note.targetRefJson)
        // Attachments are keyed by note id, and the stored path is the photo file's absolute path.
        assertEquals(photo.absolutePath, saved.attachments.getValue(note.id).single().path)
        // Saving the note clears the pending selection.
        assertNull(selectionState.value)
    }

    @Test
    fun pageScriptAnnotationUpdatesTheStoredOneForItsQuote() {
        val added = AnnotationChanged("annotation_added", 4, "quote", null, "yellow", null, "{}")
        // The first event stores a yellow annotation for the quote on page 4.
        run(FetchBlock(dao, 4, added, book, activity, readerState, null))
        val changed = AnnotationChanged("annotation_changed", 4, "quote", "a note", null, null, "{}")
        // The change carries a note and a null colour. The asserts below show it updates the same
        // single row, makes it a note and keeps yellow.
        run(FetchBlock(dao, 4, changed, book, activity, readerState, null))

        val stored = runBlocking { notes.first() }.annotations.single()
        assertEquals("note", stored.type)
        assertEquals("a note", stored.note)
        assertEquals("yellow", stored.groupId)
    }
}
