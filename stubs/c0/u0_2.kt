// Stand-in for a foundation text suspend lambda (library-internal: it launches the text selection gesture detectors).
package c0

import kotlin.coroutines.Continuation

class u0_2(scope: Any?, observer: Any?, state: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
