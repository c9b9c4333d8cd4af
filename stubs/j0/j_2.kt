// Stand-in for material-ripple's RippleAnimation (library-internal): a(continuation) is animate().
package j0

import kotlin.coroutines.Continuation

class j_2 {
    fun a(cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
