// The add-bookmark operation ({ dao.insertBookmark(entry) }), run by e4.d_2 inside a transaction of the DAO's database.
package app.data

import kotlin.coroutines.Continuation

class AddBookmarkTask(private val store: BookmarkDao, private val entry: AnnotationSummary) : (Continuation<*>) -> Any? {
    override fun invoke(p1: Continuation<*>): Any? = store.insertBookmark(entry)
}
