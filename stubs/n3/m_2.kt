// Stand-in for DataStoreImpl's readState suspend lambda (library-internal).
package n3

import kotlin.coroutines.Continuation

class m_2(store: y_2, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
