// Stand-in for a material3 state with one suspend operation b(continuation) (library-internal).
package k0

import kotlin.coroutines.Continuation

class p4_2 {
    fun b(cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
