/*
 * Runs NoteTask, cast to a coroutine block, against a Robolectric notes database. The database
 * holds one annotation and one audio attachment whose file sits in the book's audio folder. Each
 * test renames through rename(), which waits for the task to end. It then reads the single stored
 * attachment back through stored(). stored() calls single(), so the rows inserted before each test
 * must be there or it fails.
 */
package app.tasks

import android.content.Context
import app.data.AnnotationEntity
import app.data.NoteAttachmentEntity
import app.data.NotesDatabase
import app.notes.AudioNotePlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Renaming a voice recording: the names that change nothing, and the recording playing meanwhile (a rename that goes
 * ahead runs through the app in NotesTest).
 */
@RunWith(RobolectricTestRunner::class)
class NoteTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dao = NotesDatabase.get(context).bookmarkDao()
    private val folder = File(context.filesDir, "reader_notes/b/audio").apply { mkdirs() }
    /**
     * The file must exist on disk, because its path is the attachment's stored path and is checked
     * after each rename.
     */
    private val file = File(folder, "voice_1.m4a").apply { writeText("aac") }
    private val attachment = NoteAttachmentEntity("a1", "n1", "audio", "voice_1.m4a", "audio/mp4", file.path, 3L, 0L)
    private val player = AudioNotePlayer()

    @Before
    fun storeTheRecording() = runBlocking {
        withContext(Dispatchers.IO) {
            dao.insertAnnotation(AnnotationEntity("n1", "b", "note", "q", null, "x", null, 1, null, null, null, null, null, null, null, null, 0L))
            dao.insertAttachments(listOf(attachment))
        }
    }

    private fun stored() = runBlocking { dao.observeAttachments("b").first().single() }

    /**
     * join() makes rename return only after the task has finished, so the database and file checks
     * see its result.
     */
    private fun rename(name: String) =
        runBlocking { launch(block = NoteTask(dao, attachment, name, player, null, 4) as suspend CoroutineScope.() -> Unit).join() }

    @Test
    fun aBlankUnchangedOrTakenNameChangesNothing() {
        // taken.m4a already exists in the folder, so a rename to taken would collide with it.
        File(folder, "taken.m4a").writeText("other")
        // The names are whitespace only, the current name and a taken name, and each must leave
        // the row and the file as they were.
        for (name in listOf("   ", "voice_1.m4a", "taken")) rename(name)
        assertEquals(listOf("voice_1.m4a", file.path), stored().let { listOf(it.name, it.path) })
        assertTrue(file.isFile)
    }

    @Test
    fun thePlayingRecordingStopsBeforeItsFileIsRenamed() {
        // Registers a 1000 ms duration for this path so that Robolectric's media player can play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        player.play(file.path)
        rename("lecture")
        // A null playingPath shows that the player stopped, and the row then carries the new name
        // and a .m4a path in the same folder.
        assertNull(player.playingPath)
        assertEquals(listOf("lecture", File(folder, "lecture.m4a").path), stored().let { listOf(it.name, it.path) })
    }
}
