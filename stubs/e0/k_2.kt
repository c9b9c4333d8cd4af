// Stand-in for an R8-merged group of suspend lambdas: id 4 is DataStore's dropWhile predicate (library-internal).
package e0

import kotlin.coroutines.Continuation

class k_2(value: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
