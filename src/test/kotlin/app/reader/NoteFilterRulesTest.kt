/*
 * Checks that SettingsAction with kind 1 removes the attachment at the given index from the list
 * held in the state. It deletes that attachment's file only when the attachment has one. An index
 * past the list's end leaves the list unchanged.
 */
package app.reader

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.reader2.AttachmentItem
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteFilterRulesTest {
    @Test
    fun removingAnAttachmentDeletesOnlyItsFileAndAnIndexOutsideRemovesNothing() {
        val dir = Files.createTempDirectory("att").toFile()
        val photo = File(dir, "a.jpg").apply { writeText("a") }
        val recording = File(dir, "b.m4a").apply { writeText("b") }
        // The middle item is a picked content URI with no local file. The other two are written
        // into the temp directory so their deletion can be checked.
        val items = listOf(
            AttachmentItem("image", Uri.fromFile(photo), "a.jpg", null, 1L, photo),
            AttachmentItem("file", Uri.parse("content://x/picked"), "picked", null, null, null),
            AttachmentItem("audio", Uri.fromFile(recording), "b.m4a", null, 1L, recording),
        )
        val state = mutableStateOf<Any?>(items)
        // Index 5 is past the three items, so the state must still hold the same list.
        SettingsAction(state, 1).invoke(5)
        assertEquals(items, state.value)
        // Removing index 1, the picked item with a null file, deletes nothing on disk.
        SettingsAction(state, 1).invoke(1)
        assertEquals(listOf("a.jpg", "b.m4a"), (state.value as List<*>).map { (it as AttachmentItem).name })
        // Index 0 is now the photo, so only its file goes and the recording stays.
        SettingsAction(state, 1).invoke(0)
        assertFalse(photo.exists())
        assertTrue(recording.exists())
        assertEquals(listOf("b.m4a"), (state.value as List<*>).map { (it as AttachmentItem).name })
    }
}
