/*
 * Shows whether the page on screen is bookmarked, toggles that bookmark, and draws the note editor
 * and the note list over the reader. The bookmark check turns the stored bookmarks into a set of
 * pages and compares it with the reader state's current page. The caller owns the editor's state
 * (selection, recording, start time, seconds, pending photo, attachments), so that state outlives
 * the editor's own composition. A non-null selection shows the editor. Saving hands that state to
 * NoteHighlightSaver, and cancelling resets it through resetNoteEditor and then clears the
 * selection. The note list builds one NoteSource per dao and draws NoteListScreen from its notes
 * flow.
 */
package ir.ketabnow.booktemplate.ui

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.annotation.AnnotationUtils
import app.annotation.AnnotationUtils.Companion.loadDownloadedFile
import app.annotation.AnnotationUtils.Companion.resetNoteEditor
import app.annotation.AnnotationUtils.Companion.saveAttachment
import app.annotation.AnnotationUtils.Companion.showToast
import app.coroutines.CoroutineBlock
import app.data.BookConfig
import app.data.BookmarkDao
import app.data.NoteAttachmentEntity
import app.data.NoteCollection
import app.data.NoteSource
import app.notes.AudioNotePlayer
import app.notes.noteGroups
import app.notes.VoiceNoteRecorder
import app.reader.ReaderAction
import app.reader.ReaderMode
import app.reader.SettingsAction
import app.reader.TextSelected
import app.reader2.AttachmentItem
import app.reader2.AttachmentSource
import app.reader2.AudioAttachmentRenamer
import app.reader2.NoteListScreen
import app.reader2.ReaderViewModel
import app.reader2.NoteHighlightSaver
import app.reader2.ReaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// Parts of BookApp: the bookmark of the page shown, and the note editor a text selection opens (note text, colour,
// attachments from the camera, a picked file or a voice recording).

/** Whether the page shown is bookmarked: the stored bookmarks hold its page (the top bar's star). */
@Composable
internal fun pageBookmarked(dao: BookmarkDao, readerState: MutableState<Any?>): State<Boolean> {
    // remember(dao) keeps one mapped flow across recompositions, so collectAsState does not
    // subscribe again each time. Until the first emission the set is empty and no page counts as
    // bookmarked.
    val pages = remember(dao) { dao.observeBookmarks().map { list -> list.map { it.page }.toSet() } }.collectAsState(emptySet())
    // derivedStateOf reads both the reader state and the page set, so it updates when either the
    // page or the bookmarks change. For example, with bookmarks on pages 3 and 7 and page 7 shown,
    // it yields true.
    return remember { derivedStateOf { (readerState.value as ReaderState).pagination.page in pages.value } }
}

/** The top bar's bookmark: removes the bookmark of the page shown when it is bookmarked, else adds "صفحه N" (CoroutineBlock case 15). */
@Suppress("UNCHECKED_CAST")
internal fun toggleBookmark(scope: CoroutineScope, dao: BookmarkDao, bookmarked: State<Boolean>, readerState: MutableState<Any?>) {
    // The bookmarked State object is passed, not its current value, and the coroutine runs in the
    // caller's scope.
    scope.launch(block = CoroutineBlock(dao, bookmarked, readerState, null, 15) as suspend CoroutineScope.() -> Unit)
}

/**
 * The note editor over the reader while [selection] holds a text the page script reported selected (KbfReaderEventHandler
 * resets the editor and sets it): the quote, the note text and its colour; photos from the camera (through the
 * FileProvider, ReaderAction kind 1), picked files and voice recordings (VoiceNoteRecorder, timed by CoroutineBlock
 * case 14) attached, each removable (SettingsAction kind 1 deletes its file), recordings playable. Saving stores a
 * highlight (blank note) or a note with its attachments (NoteHighlightSaver); cancelling discards them.
 * The recording states are [recording] (on), [startedAt] (millis) and [seconds]; [pendingPhoto] is the camera's file.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun NoteEditor(
    selection: MutableState<Any?>, book: BookConfig, dao: BookmarkDao, activity: ComponentActivity, scope: CoroutineScope,
    recorder: VoiceNoteRecorder, player: AudioNotePlayer, readerState: MutableState<Any?>, recording: MutableState<Any?>,
    startedAt: MutableState<Any?>, seconds: MutableState<Any?>, pendingPhoto: MutableState<Any?>, attachments: MutableState<Any?>,
) {
    // Remembered without a key, so it lives across selections; the effect below clears it.
    val noteText = remember { androidx.compose.runtime.mutableStateOf<Any?>("") }
    val color = remember { androidx.compose.runtime.mutableStateOf<Any?>(noteGroups.first().first) }
    val selected = selection.value as? TextSelected
    // Keyed on the selection, so each new selection, and the change to none, resets the text and
    // colour to the first note group's value. Without this, a new quote would open with the
    // previous note.
    LaunchedEffect(selected) { noteText.value = ""; color.value = noteGroups.first().first }
    // Keyed on the recording flag: when it becomes true, the timer runs in this effect's
    // coroutine. When the flag changes back, Compose cancels that coroutine and the timer stops.
    LaunchedEffect(recording.value) {
        if (recording.value == true) (CoroutineBlock(recording, startedAt, seconds, null, 14) as suspend CoroutineScope.() -> Unit)(this)
    }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        // The launcher's callback receives whether the camera saved a picture into the file URI it
        // was given.
        ReaderAction(activity, pendingPhoto, attachments, 1).invoke(it)
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) scope.launch {
            val name = AnnotationUtils.getDisplayName(activity, uri)
            // Copying the file and reading its size run on the IO dispatcher. Any exception there
            // becomes null and shows a message instead of an attachment.
            val item = runCatching {
                withContext(Dispatchers.IO) {
                    val file = saveAttachment(activity, book.bookId, AttachmentSource(uri, name, "files"))
                    AttachmentItem("file", uri, name, activity.contentResolver.getType(uri), AnnotationUtils.getFileSize(activity, uri), file)
                }
            }.getOrNull()
            // On success a new list is assigned rather than mutating the old one, so the state
            // change is seen and the list redraws.
            if (item == null) showToast(activity, "\u0627\u0641\u0632\u0648\u062f\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f.")
            else attachments.value = attachments.value as List<AttachmentItem> + item
        }
    }
    // Shared by the record button when the permission is already held and by the permission
    // request's callback.
    val startRecording = {
        loadDownloadedFile(activity, recording as MutableState<Boolean>, selection as MutableState<TextSelected?>,
            startedAt as MutableState<Long>, seconds as MutableState<Int>, recorder)
    }
    // Recording starts only if the user grants the permission; a refusal does nothing.
    val microphone = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) startRecording() }
    // Every launcher, effect and remembered value above is registered even when there is no
    // selection, so their places in composition stay stable; only the surface is skipped.
    if (selected == null) return
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0648 \u0647\u0627\u06cc\u0644\u0627\u06cc\u062a", style = MaterialTheme.typography.titleMedium)
            Text(selected.quote, style = MaterialTheme.typography.bodyMedium)
            OutlinedTextField(noteText.value as String, { SettingsAction(noteText, 2).invoke(it) }, Modifier.fillMaxWidth(),
                label = { Text("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a") })
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for ((value, label) in noteGroups) {
                    FilterChip(color.value == value, { SettingsAction(color, 3).invoke(value) }, { Text(label) },
                        colors = FilterChipDefaults.filterChipColors(containerColor = Color(AnnotationUtils.parseColorOrDefault(value).toULong())))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton({
                    // The file name is unique per millisecond, inside a per-book images folder.
                    // The folder must exist before FileProvider makes a URI the camera can write
                    // to.
                    val file = File(activity.filesDir, "reader_notes/${book.bookId}/images/photo_${System.currentTimeMillis()}.jpg")
                    file.parentFile?.mkdirs()
                    // Set before launching so the result callback knows which file the camera
                    // wrote.
                    pendingPhoto.value = file
                    // The authority, package name plus ".fileprovider", has to match the provider
                    // declared for the app, or getUriForFile throws.
                    camera.launch(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file))
                }, enabled = recording.value != true) { Text("\u062f\u0648\u0631\u0628\u06cc\u0646") }
                OutlinedButton({ picker.launch("*/*") }, enabled = recording.value != true) { Text("\u0641\u0627\u06cc\u0644") }
                if (recording.value == true) {
                    Button({
                        // stop may return no file, in which case the state is reset but nothing is
                        // attached. A returned file is added as an audio item with its name, its
                        // length and the type audio/mp4.
                        val file = recorder.stop()
                        recording.value = false
                        startedAt.value = 0L
                        if (file != null) attachments.value = attachments.value as List<AttachmentItem> +
                            AttachmentItem("audio", Uri.fromFile(file), file.name, "audio/mp4", file.length(), file)
                    }) { Text("\u062a\u0648\u0642\u0641 \u0636\u0628\u0637") }
                    // The timer effect above updates seconds while recording is on.
                    Text("${seconds.value} \u062b\u0627\u0646\u06cc\u0647")
                } else {
                    OutlinedButton({
                        // If the permission is already granted, recording starts at once;
                        // otherwise the system request runs first.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) startRecording()
                        else microphone.launch(Manifest.permission.RECORD_AUDIO)
                    }) { Text("\u0636\u0628\u0637 \u0635\u062f\u0627") }
                }
            }
            val attached = attachments.value as List<AttachmentItem>
            attached.forEachIndexed { index, item ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        // The row is marked when the player's current path is this file. Its
                        // position is given as index + 1 of the list size; for example, the second
                        // of three items is 2 of 3. A file path is passed as a preview only for
                        // image items.
                        AnnotationUtils.AttachmentItem(player.playingPath == item.file?.path, false, false, null, item.name, item.uri.toString(),
                            attached.size, index + 1, item.file?.path?.takeIf { item.kind == "image" }, "")
                    }
                    if (item.kind == "audio" && item.file != null) {
                        val path = item.file.path
                        // Tapping the attachment that is playing stops it; tapping any other audio
                        // attachment starts it instead.
                        TextButton({ if (player.playingPath == path) player.stop() else playNote(activity, player, path) }) {
                            Text(if (player.playingPath == path) "\u062a\u0648\u0642\u0641" else "\u067e\u062e\u0634")
                        }
                    }
                    // Removes by index into the list drawn in this composition.
                    TextButton({ SettingsAction(attachments, 1).invoke(index) }) { Text("\u062d\u0630\u0641") }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button({
                    // The page is read from the reader state when Save is tapped, not when the
                    // editor opened. The selection state is passed for both of the saver's last
                    // two parameters.
                    NoteHighlightSaver(scope, attachments, dao, (readerState.value as ReaderState).pagination.page, selected, book,
                        activity, selection, selection).invoke(noteText.value as String, color.value as String)
                }, enabled = recording.value != true) { Text("\u0630\u062e\u06cc\u0631\u0647") }
                TextButton({
                    // Playback stops first, then the recording and attachment state is reset.
                    // Clearing the selection last hides the editor, and the keyed effect then
                    // resets the text and colour.
                    player.stop()
                    resetNoteEditor(recorder, recording as MutableState<Boolean>, startedAt as MutableState<Long>, seconds as MutableState<Int>,
                        pendingPhoto as MutableState<File?>, attachments as MutableState<List<AttachmentItem>>)
                    selection.value = null
                }) { Text("\u0627\u0646\u0635\u0631\u0627\u0641") }
            }
        }
    }
}

/** Plays a voice note through the speaker; a file the player cannot open shows a message. */
internal fun playNote(activity: ComponentActivity, player: AudioNotePlayer, path: String) {
    // Any exception thrown by play becomes a short message instead of a crash.
    runCatching { player.play(path) }.onFailure { showToast(activity, "\u067e\u062e\u0634 \u0635\u062f\u0627 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f.") }
}

/**
 * The note list over the reader while [open] holds true (the top bar's notes button sets it): NoteListScreen with the
 * book's stored notes, their voice recordings played by [player] and renamed through AudioAttachmentRenamer; closing
 * stops the playing. A tapped entry opens its page in the reader ([viewModel], [mode], [bump], [stack]) and closes the list.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun NoteListPanel(
    open: MutableState<Any?>, dao: BookmarkDao, book: BookConfig, player: AudioNotePlayer, scope: CoroutineScope,
    viewModel: ReaderViewModel, mode: MutableState<Any?>, bump: MutableState<Any?>, stack: MutableState<Any?>,
) {
    // While the list is closed nothing is composed, so the NoteSource below is dropped and is
    // built again on the next opening.
    if (open.value != true) return
    // Keyed only on dao, so the other arguments are taken from the composition where the list
    // opened.
    val source = remember(dao) {
        NoteSource(dao, book.bookId, player, AudioAttachmentRenamer(scope, dao, player, 0) as (NoteAttachmentEntity, String) -> Any?,
            viewModel, open as MutableState<Boolean>, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>)
    }
    // An empty NoteCollection is shown until the notes flow first emits.
    val notes = source.notes.collectAsState(NoteCollection())
    Surface(Modifier.fillMaxSize()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u200c\u0647\u0627", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // Playback stops before the list closes, so no recording keeps playing unseen.
                TextButton({ player.stop(); open.value = false }) { Text("\u0628\u0633\u062a\u0646") }
            }
            // NoteListScreen is invoked directly with the current composer and 0 as its last two
            // arguments.
            NoteListScreen(source, viewModel, notes, mode, bump, stack).invoke(currentComposer, 0)
        }
    }
}
