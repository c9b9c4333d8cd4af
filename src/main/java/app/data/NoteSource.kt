package app.data

import app.notes.AudioNotePlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The stored notes of one book as the note list reads them (notes emits again whenever they change), with the list's
 * actions on a note's voice recordings: the player that plays them and [rename] (the app's AudioAttachmentRenamer).
 */
class NoteSource(
    dao: BookmarkDao, bookId: String, val player: AudioNotePlayer? = null,
    val rename: ((NoteAttachmentEntity, String) -> Any?)? = null,
) {
    val notes: Flow<NoteCollection> =
        combine(dao.observeAnnotations(bookId), dao.observeBookmarks(), dao.observeAttachments(bookId)) { annotations, bookmarks, files ->
            NoteCollection(annotations, bookmarks, files.groupBy { it.ownerId })
        }
}
