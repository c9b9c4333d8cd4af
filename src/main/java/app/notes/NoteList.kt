/*
 * Renders the note list as a composable that keeps four remembered states: the selected filter,
 * the selected colour group, the attachment being renamed and its draft name. SettingsAction
 * objects wrapping the filter and group states both set them from the chips and test each bookmark
 * and annotation against them, so one state drives the chip highlight and the list contents. The
 * NoteSource supplies the reader view model and navigation handles for taps, the audio player and
 * the rename callback. The lists are refiltered on each recomposition rather than cached.
 */
@file:JvmName("NoteListKt")

package app.notes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.annotation.AnnotationUtils
import app.data.AnnotationEntity
import app.data.AnnotationSummary
import app.data.NoteAttachmentEntity
import app.data.NoteCollection
import app.data.NoteSource
import app.reader.SettingsAction
import app.ui.AnnotationFilter

/** The highlight colours (value, name) the note editor offers; the colour a note is saved with is its group here. */
val noteGroups = listOf(
    "#FFE08A" to "\u0632\u0631\u062f", "#B8E6A0" to "\u0633\u0628\u0632", "#A8D8FF" to "\u0622\u0628\u06cc",
    "#FFB3C7" to "\u0635\u0648\u0631\u062a\u06cc",
)

/**
 * This pair order is the order the filter chips appear in.
 */
private val filterNames = listOf(
    AnnotationFilter.All to "\u0647\u0645\u0647", AnnotationFilter.Notes to "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u200c\u0647\u0627",
    AnnotationFilter.Highlights to "\u0647\u0627\u06cc\u0644\u0627\u06cc\u062a\u200c\u0647\u0627", AnnotationFilter.Bookmarks to "\u0646\u0634\u0627\u0646\u06a9\u200c\u0647\u0627",
)

/**
 * The book's notes as the note list shows them (NoteListScreen reads them from the source's flow): the filters All /
 * Notes / Highlights / Bookmarks and the colour groups (SettingsAction kinds 14 and 15 set them, kinds 5, 7, 8 and 9
 * apply them), then the bookmarked pages and each highlight or note with its quote, its note text, its page and the
 * files attached to it; a voice recording plays and is renamed here (the source's player and rename). A tapped bookmark,
 * highlight or note opens its page in the source's reader.
 */
@Composable
fun NoteList(notes: NoteCollection, source: NoteSource, modifier: Modifier) {
    // `remember` keeps the value across recompositions but not across a configuration change or
    // leaving the composition.
    val filter = remember { mutableStateOf<Any?>(AnnotationFilter.All) }
    // Null means no colour group is chosen; the group chips set null when the selected chip is
    // tapped again.
    val group = remember { mutableStateOf<Any?>(null) }
    // A single state holds the attachment being renamed, so at most one rename field is open at a
    // time.
    val renaming = remember { mutableStateOf<NoteAttachmentEntity?>(null) }
    val newName = remember { mutableStateOf("") }
    Column(modifier) {
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((value, name) in filterNames) {
                // Tapping the already selected filter sets the same value again, so some filter is
                // always selected.
                FilterChip(filter.value == value, { SettingsAction(filter, 14).invoke(value) }, { Text(name) })
            }
            for ((value, name) in noteGroups) {
                // Tapping a selected group clears it: tapping #FFE08A once selects it, and tapping
                // it again passes null. The chip's background comes from parsing that same hex
                // string.
                FilterChip(group.value == value, { SettingsAction(group, 15).invoke(if (group.value == value) null else value) }, { Text(name) },
                    colors = FilterChipDefaults.filterChipColors(containerColor = Color(AnnotationUtils.parseColorOrDefault(value).toULong())))
            }
        }
        // An item stays only when both tests return exactly true; a null or any other result drops
        // it.
        val annotations = notes.annotations.filter { SettingsAction(filter, 5).invoke(it) == true && SettingsAction(group, 7).invoke(it) == true }
        val bookmarks = notes.bookmarks.filter { SettingsAction(filter, 8).invoke(it) == true && SettingsAction(group, 9).invoke(it) == true }
        // This message also shows when items exist but the current filter and group hide them all.
        if (annotations.isEmpty() && bookmarks.isEmpty()) {
            Text("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a", Modifier.padding(16.dp))
            // `return@Column` leaves only the Column's content lambda, so the list below is
            // skipped.
            return@Column
        }
        // With no view model, the rows below still draw, but `clickable` is disabled, so the `!!`
        // calls never run on a null reader.
        val reader = source.viewModel
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(bookmarks) { bookmark: AnnotationSummary ->
                Text("\u0646\u0634\u0627\u0646\u06a9: ${bookmark.title}", Modifier.fillMaxWidth().clickable(reader != null) {
                    // When a reader exists, `open`, `mode`, `bump` and `stack` must be non-null
                    // too, or the tap throws.
                    AnnotationUtils.navigateToPage(reader!!, source.open!!, source.mode!!, source.bump!!, source.stack!!, bookmark)
                }.padding(horizontal = 16.dp, vertical = 8.dp))
            }
            // Annotation rows come after all bookmark rows in one scrolling list.
            items(annotations) { note: AnnotationEntity ->
                Column(Modifier.fillMaxWidth().clickable(reader != null) {
                    AnnotationUtils.navigateToAnnotation(reader!!, source.open!!, source.mode!!, source.bump!!, source.stack!!, note)
                }.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(note.quote, style = MaterialTheme.typography.bodyMedium)
                    // A blank note adds no line, so a plain highlight shows only its quote and
                    // page line.
                    if (note.note.isNotBlank()) Text(note.note, style = MaterialTheme.typography.bodySmall)
                    // A note with no entry in the attachment map gets an empty list.
                    val files = notes.attachments[note.id].orEmpty()
                    val page = "\u0635\u0641\u062d\u0647 ${note.page}"
                    // For example, page 12 with two files shows the page text, a bullet and the
                    // count 2.
                    Text(if (files.isNotEmpty()) "$page \u2022 ${files.size} \u067e\u06cc\u0648\u0633\u062a" else page, style = MaterialTheme.typography.labelSmall)
                    for (file in files) {
                        val player = source.player
                        // Non-audio files, or any file when the source has no player, show just
                        // their name.
                        if (file.type != "audio" || player == null) {
                            Text(file.name, style = MaterialTheme.typography.labelMedium)
                            continue
                        }
                        // This recomposes when playback ends, because `playingPath` is Compose
                        // state.
                        val playing = player.playingPath == file.path
                        AnnotationUtils.AttachmentScreen(file.name, file.path, null, { renaming.value = file; newName.value = file.name },
                            "\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645", playing)
                        // `runCatching` drops errors from `play`, so a file that fails to play
                        // leaves the button unchanged.
                        TextButton({ if (playing) player.stop() else runCatching { player.play(file.path) } }) {
                            Text(if (playing) "\u062a\u0648\u0642\u0641" else "\u067e\u062e\u0634")
                        }
                        // The rename field opens under the file whose id matches the stored
                        // attachment.
                        if (renaming.value?.id == file.id) {
                            OutlinedTextField(newName.value, { newName.value = it }, Modifier.fillMaxWidth())
                            // The field closes even when `rename` is null, in which case the new
                            // name is discarded.
                            TextButton({ source.rename?.invoke(file, newName.value); renaming.value = null }) {
                                Text("\u0630\u062e\u06cc\u0631\u0647 \u0646\u0627\u0645")
                            }
                        }
                    }
                }
                // The divider follows each annotation row only; bookmark rows have none.
                HorizontalDivider()
            }
        }
    }
}
