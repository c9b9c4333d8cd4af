package app.reader

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.room.withTransaction
import app.data.AnnotationEntity
import app.data.AnnotationSummary
import app.data.BookConfig
import app.data.BookmarkDao
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Launched body (scope, continuation) that stores what the page script reports for page:
 * - BookmarkChanged (first constructor): sets or removes the bookmark of the page. isBookmarked decides;
 *   without it the action does (remove/delete/clear removes, add adds, anything else toggles). A new
 *   bookmark is titled by the event or "صفحه N".
 * - AnnotationChanged (second constructor): saves the highlight or note (blank note = highlight) of the
 *   quote on the page for the book, updating the one already stored for that quote.
 */
class FetchBlock private constructor(
    private val dao: BookmarkDao,
    private val page: Int,
    private val event: ReaderEvent,
    private val action: String,
    private val book: BookConfig?,
) : (Any?, Any?) -> Any? {
    constructor(
        event: ReaderEvent, action: String, dao: BookmarkDao, page: Int,
        @Suppress("UNUSED_PARAMETER") activity: ComponentActivity,
        @Suppress("UNUSED_PARAMETER") readerState: MutableState<*>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(dao, page, event, action, null)

    constructor(
        dao: BookmarkDao, page: Int, event: ReaderEvent, book: BookConfig,
        @Suppress("UNUSED_PARAMETER") activity: ComponentActivity,
        @Suppress("UNUSED_PARAMETER") readerState: MutableState<*>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(dao, page, event, "", book)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { store() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun store() {
        val now = System.currentTimeMillis()
        dao.database.withTransaction {
            when (event) {
                is BookmarkChanged -> {
                    val bookmarked = event.isBookmarked ?: when {
                        listOf("remove", "delete", "clear").any { action.contains(it) } -> false
                        action.contains("add") -> true
                        else -> !dao.isBookmarked(page)
                    }
                    if (bookmarked) {
                        val title = event.title?.takeIf { it.isNotBlank() } ?: "\u0635\u0641\u062d\u0647 $page"
                        dao.insertBookmark(AnnotationSummary(page, title, event.locatorJson, now))
                    } else {
                        dao.deleteBookmark(page)
                    }
                }
                is AnnotationChanged -> {
                    val bookId = book!!.bookId
                    val quote = event.quote.orEmpty()
                    val old = dao.findAnnotation(bookId, page, quote)
                    val note = event.note ?: old?.note ?: ""
                    dao.insertAnnotation(
                        AnnotationEntity(
                            old?.id ?: UUID.randomUUID().toString(), bookId, if (note.isBlank()) "highlight" else "note",
                            quote, old?.normalizedQuote, note, event.color ?: old?.groupId, page, old?.sourcePageNumber,
                            old?.blockId, old?.anchor, old?.contextBefore, old?.contextAfter, old?.startOffset,
                            old?.endOffset, event.locatorJson ?: old?.targetRefJson, old?.createdAt ?: now,
                        )
                    )
                }
            }
        }
    }
}
