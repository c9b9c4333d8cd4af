// Stand-in for a foundation gestures suspend lambda (library-internal, forEachDelta's block): d(callback, continuation)
// is its invoke. Only unreached library copies call it.
package s

import kotlin.coroutines.Continuation

class e0_2 {
    fun d(callback: Any?, cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
