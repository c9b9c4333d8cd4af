// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (library-internal): u = initCancellability, k = resumeWith,
// w = invokeOnCancellation, t = getResult, q = cancel. Only an unreached library copy (bringIntoView) uses it.
package r6

import kotlin.coroutines.Continuation

class g_2(resumeMode: Int, delegate: Continuation<*>) {
    fun u(): Unit = throw UnsupportedOperationException()
    fun k(value: Any?): Unit = throw UnsupportedOperationException()
    fun w(handler: (Any?) -> Any?): Unit = throw UnsupportedOperationException()
    fun t(): Any? = throw UnsupportedOperationException()
    fun q(cause: Throwable?): Boolean = throw UnsupportedOperationException()
}
