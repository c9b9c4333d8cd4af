// Stand-in for an R8-merged group of foundation awaitEachGesture suspend lambdas (library-internal).
package d0

import kotlin.coroutines.Continuation

class a_2 : (Any?, Any?) -> Any? {
    constructor(a: Any?, b: Any?, c: Any?, completion: Continuation<*>?)
    constructor(handler: Any?, completion: Continuation<*>?, id: Int)

    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
