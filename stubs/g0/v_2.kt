// Stand-in for an R8-merged group of foundation AwaitPointerEventScope suspend lambdas (library-internal).
package g0

import kotlin.coroutines.Continuation

class v_2(handler: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
