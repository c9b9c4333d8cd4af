// The app's remove-bookmark operation (an R8 suspend lambda: { dao.deleteBookmark(page) }), run by e4.d_2 inside a
// transaction of the DAO's database.
package k5

import app.data.BookmarkDao
import kotlin.coroutines.Continuation

class l_2(private val store: BookmarkDao, private val page: Int) : (Continuation<*>) -> Any? {
    override fun invoke(p1: Continuation<*>): Any? = store.deleteBookmark(page)
}
