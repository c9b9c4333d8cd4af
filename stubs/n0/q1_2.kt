// Stand-in for a Compose runtime suspend lambda (library-internal, the Recomposer's runner block): c(scope, state,
// continuation) is its invoke. Only an unreached library copy calls it.
package n0

import kotlin.coroutines.Continuation

class q1_2 {
    fun c(scope: Any?, state: Any?, cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
