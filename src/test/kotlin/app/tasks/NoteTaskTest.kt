package app.tasks

import android.content.Context
import app.data.AnnotationEntity
import app.data.NoteAttachmentEntity
import app.data.NotesDatabase
import app.notes.AudioNotePlayer
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class NoteTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dao = NotesDatabase.get(context).bookmarkDao()

    private fun stored() = runBlocking { dao.observeAttachments("b").first().single() }

    private fun rename(attachment: NoteAttachmentEntity, name: String, player: AudioNotePlayer) =
        runBlocking { r6.z_2.o(this, null, null, NoteTask(dao, attachment, name, player, null, 4), 3).join() }

    @Test
    fun blankSameOrTakenNamesChangeNothingAndThePlayingRecordingStopsFirst() {
        val folder = File(context.filesDir, "reader_notes/b/audio").apply { mkdirs() }
        val file = File(folder, "voice_1.m4a").apply { writeText("aac") }
        File(folder, "taken.m4a").writeText("other")
        val attachment = NoteAttachmentEntity("a1", "n1", "audio", "voice_1.m4a", "audio/mp4", file.path, 3L, 0L)
        runBlocking {
            withContext(Dispatchers.IO) {
                dao.insertAnnotation(AnnotationEntity("n1", "b", "note", "q", null, "x", null, 1, null, null, null, null, null, null, null, null, 0L))
                dao.insertAttachments(listOf(attachment))
            }
        }
        val player = AudioNotePlayer()
        for (name in listOf("   ", "voice_1.m4a", "taken")) rename(attachment, name, player)
        assertEquals(listOf("voice_1.m4a", file.path), stored().let { listOf(it.name, it.path) })
        assertTrue(file.isFile)

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        player.play(file.path)
        rename(attachment, "lecture", player)
        assertNull(player.playingPath)
        assertEquals(listOf("lecture", File(folder, "lecture.m4a").path), stored().let { listOf(it.name, it.path) })
    }
}
