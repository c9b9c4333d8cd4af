// Stand-in for a foundation text suspend lambda (library-internal: it runs the drag gesture detector with an observer).
package c0

import kotlin.coroutines.Continuation

class p1_2(scope: Any?, observer: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
