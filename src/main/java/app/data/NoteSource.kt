package app.data

import androidx.compose.runtime.MutableState
import app.notes.AudioNotePlayer
import app.reader.ReaderMode
import app.reader2.ReaderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The stored notes of one book as the note list reads them (notes emits again whenever they change), with the list's
 * actions on a note's voice recordings: the player that plays them and [rename] (the app's AudioAttachmentRenamer),
 * and the reader a tapped entry opens in (AnnotationUtils.navigateToPage and navigateToAnnotation): its view model, the
 * flag they clear (the list's own open flag, so the list closes as the reader comes back), the screen mode, its bump
 * request and back stack.
 */
class NoteSource(
    dao: BookmarkDao, bookId: String, val player: AudioNotePlayer? = null,
    val rename: ((NoteAttachmentEntity, String) -> Any?)? = null,
    val viewModel: ReaderViewModel? = null, val open: MutableState<Boolean>? = null, val mode: MutableState<ReaderMode>? = null,
    val bump: MutableState<Boolean>? = null, val stack: MutableState<List<ReaderMode>>? = null,
) {
    val notes: Flow<NoteCollection> =
        combine(dao.observeAnnotations(bookId), dao.observeBookmarks(), dao.observeAttachments(bookId)) { annotations, bookmarks, files ->
            NoteCollection(annotations, bookmarks, files.groupBy { it.ownerId })
        }
}
