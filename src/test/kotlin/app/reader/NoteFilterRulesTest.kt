package app.reader

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.data.AnnotationEntity
import app.data.AnnotationSummary
import app.reader2.AttachmentItem
import app.ui.AnnotationFilter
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
    private fun annotation(type: String, group: String?) =
        AnnotationEntity(type + group, "b", type, "q", null, "", group, 1, null, null, null, null, null, null, null, null, 0L)

    @Test
    fun eachFilterLetsThroughItsKindAndTheGroupFilterItsColour() {
        val note = annotation("note", "#B8E6A0")
        val highlight = annotation("highlight", "#FFE08A")
        val bookmark = AnnotationSummary(3, "صفحه 3", null, 0L)
        val filter = mutableStateOf<Any?>(AnnotationFilter.All)
        val group = mutableStateOf<Any?>(null)
        fun shown() = listOf(note, highlight).filter { SettingsAction(filter, 5).invoke(it) == true && SettingsAction(group, 7).invoke(it) == true }
            .map { it.type } + listOf(bookmark).filter { SettingsAction(filter, 8).invoke(it) == true && SettingsAction(group, 9).invoke(it) == true }.map { "bookmark" }

        assertEquals(listOf("note", "highlight", "bookmark"), shown())
        SettingsAction(filter, 14).invoke(AnnotationFilter.Notes)
        assertEquals(listOf("note"), shown())
        SettingsAction(filter, 14).invoke(AnnotationFilter.Highlights)
        assertEquals(listOf("highlight"), shown())
        SettingsAction(filter, 14).invoke(AnnotationFilter.Bookmarks)
        assertEquals(listOf("bookmark"), shown())
        // A colour group shows only the notes of that colour, and no bookmark; clearing it shows all again.
        SettingsAction(filter, 14).invoke(AnnotationFilter.All)
        SettingsAction(group, 15).invoke("#FFE08A")
        assertEquals(listOf("highlight"), shown())
        SettingsAction(group, 15).invoke(null)
        assertEquals(listOf("note", "highlight", "bookmark"), shown())
    }

    @Test
    fun removingAnAttachmentDeletesOnlyItsFileAndAnIndexOutsideRemovesNothing() {
        val dir = Files.createTempDirectory("att").toFile()
        val photo = File(dir, "a.jpg").apply { writeText("a") }
        val recording = File(dir, "b.m4a").apply { writeText("b") }
        val items = listOf(
            AttachmentItem("image", Uri.fromFile(photo), "a.jpg", null, 1L, photo),
            AttachmentItem("file", Uri.parse("content://x/picked"), "picked", null, null, null),
            AttachmentItem("audio", Uri.fromFile(recording), "b.m4a", null, 1L, recording),
        )
        val state = mutableStateOf<Any?>(items)
        SettingsAction(state, 1).invoke(5)
        assertEquals(items, state.value)
        SettingsAction(state, 1).invoke(1)
        assertEquals(listOf("a.jpg", "b.m4a"), (state.value as List<*>).map { (it as AttachmentItem).name })
        SettingsAction(state, 1).invoke(0)
        assertFalse(photo.exists())
        assertTrue(recording.exists())
        assertEquals(listOf("b.m4a"), (state.value as List<*>).map { (it as AttachmentItem).name })
    }
}
