// The app's add-bookmark operation (an R8-merged suspend lambda, id 1: { dao.insertBookmark(entry) }), run by
// e4.d_2 inside a transaction of the DAO's database.
package k5

import app.data.AnnotationSummary
import app.data.BookmarkDao
import kotlin.coroutines.Continuation

class k_2(private val store: BookmarkDao, private val entry: AnnotationSummary, id: Int) : (Continuation<*>) -> Any? {
    override fun invoke(p1: Continuation<*>): Any? = store.insertBookmark(entry)
}
