// The remove-bookmark operation ({ dao.deleteBookmark(page) }), run by e4.d_2 inside a transaction of the DAO's
// database.
package app.data

import kotlin.coroutines.Continuation

class RemoveBookmarkTask(private val store: BookmarkDao, private val page: Int) : (Continuation<*>) -> Any? {
    override fun invoke(p1: Continuation<*>): Any? = store.deleteBookmark(page)
}
