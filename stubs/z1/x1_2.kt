// Stand-in for a compose ui text-input static (library-internal): a(owner, request, continuation) starts the input
// method and never returns.
package z1

import kotlin.coroutines.Continuation

object x1_2 {
    @JvmStatic fun a(owner: Any?, request: Any?, cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
