// Stand-in for foundation's AbstractClickableNode (library-internal): y0(scope, continuation) is clickPointerInput.
package q

import kotlin.coroutines.Continuation

class d_2 {
    fun y0(scope: Any?, cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
