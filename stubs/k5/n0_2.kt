// Stand-in for DataStore's takeWhile { it !is Final } predicate (a library-internal suspend lambda).
package k5

import kotlin.coroutines.Continuation

class n0_2(arity: Int, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
