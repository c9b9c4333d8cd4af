/*
 * Starts the save body on the continuation it is given. That body builds one annotation row with a
 * fresh random id, then one attachment row per editor item, each pointing back to that id. It
 * writes all of them in a single Room transaction and clears the shared selection state only once
 * that write returns.
 */
package app.reader2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.room.withTransaction
import app.data.AnnotationEntity
import app.data.BookConfig
import app.data.BookmarkDao
import app.data.NoteAttachmentEntity
import app.reader.TextSelected
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Launched body (scope, continuation) of the note editor's save: stores the selection as a highlight or
 * a note of type, with its colour and the editor's attachments, then clears the selection. The page is
 * the selection's, else currentPage.
 */
class SaveNoteJob(
    private val dao: BookmarkDao,
    private val currentPage: Int,
    private val selection: TextSelected,
    private val note: String,
    private val color: String,
    private val type: String,
    private val book: BookConfig,
    private val attachments: List<AttachmentItem>,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val selectionState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    /**
     * Runs save() straight on the caller's continuation and returns COROUTINE_SUSPENDED if it
     * suspends, else its Unit result; the scope argument is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { save() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun save() {
        // One timestamp serves the annotation and every attachment row, so they share a creation
        // time.
        val now = System.currentTimeMillis()
        val annotation = AnnotationEntity(
            UUID.randomUUID().toString(), book.bookId, type, selection.quote, selection.normalizedQuote, note, color,
            selection.page ?: currentPage, selection.sourcePageNumber, selection.blockId, selection.anchor,
            selection.contextBefore, selection.contextAfter, selection.startOffset, selection.endOffset,
            selection.locatorJson, now,
        )
        // Path is the copied file's absolute path, else the uri string for a picked file not
        // copied yet; size is the given size, else the file's length, else null. An empty list
        // yields no rows.
        val files = attachments.map {
            NoteAttachmentEntity(
                UUID.randomUUID().toString(), annotation.id, it.kind, it.name, it.mimeType,
                it.file?.absolutePath ?: it.uri.toString(), it.size ?: it.file?.length(), now,
            )
        }
        // Both inserts share one transaction, so if either throws, neither row set is kept and the
        // exception propagates.
        dao.database.withTransaction {
            dao.insertAnnotation(annotation)
            dao.insertAttachments(files)
        }
        // Reached only after the transaction succeeds, so a failed save leaves the selection in
        // place for another try.
        selectionState.value = null
    }
}
