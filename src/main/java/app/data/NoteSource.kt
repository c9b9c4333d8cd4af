package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The stored notes of one book as the note list reads them; notes emits again whenever they change. */
class NoteSource(dao: BookmarkDao, bookId: String) {
    val notes: Flow<NoteCollection> =
        combine(dao.observeAnnotations(bookId), dao.observeBookmarks(), dao.observeAttachments(bookId)) { annotations, bookmarks, files ->
            NoteCollection(annotations, bookmarks, files.groupBy { it.ownerId })
        }
}
