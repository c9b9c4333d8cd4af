// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (internal to kotlinx.coroutines): wraps the real coroutine;
// its member X(state) is makeCompletingOnce(state), a failure passing as r6.o_2 (CompletedExceptionally).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w6

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine

class r_2(@JvmField val coroutine: Any) {
    fun X(state: Any?): Any? {
        val result = (coroutine as ScopeCoroutine<*>).makeCompletingOnce(if (state is r6.o_2) CompletedExceptionally(state.a, state.handled) else state)
        return if (result is CompletedExceptionally) r6.o_2(result.cause, false) else result
    }
}
