@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Join object: the minified name r6.z_2 is R8's merge of kotlinx.coroutines top-level functions; each member hands on
// to the real one: d = coroutineScope, e = delay, w = withContext, o = launch (mask bit 1: default context, bit 2:
// default start), p = newCoroutineContext, c = CoroutineScope.cancel, f = CoroutineContext.ensureActive. The suspend
// ones take the caller's continuation last, as compiled code does, and return COROUTINE_SUSPENDED or the result.
// The field e is JobSupport's COMPLETING_WAITING_CHILDREN marker and u(state) is unboxState (library internals).
package r6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withContext

object z_2 {
    @JvmField val e: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    @JvmStatic fun u(state: Any?): Any? = state.unboxState()

    @JvmStatic fun d(block: (Any?, Any?) -> Any?, cont: Continuation<*>): Any? =
        call(cont) { coroutineScope { (block as suspend (CoroutineScope) -> Any?)(this) } }

    @JvmStatic fun e(timeMillis: Long, cont: Continuation<*>): Any? = call(cont) { delay(timeMillis) }

    @JvmStatic fun w(context: CoroutineContext, block: (Any?, Any?) -> Any?, cont: Continuation<*>): Any? =
        call(cont) { withContext(context) { (block as suspend (CoroutineScope) -> Any?)(this) } }

    @JvmStatic fun o(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: (Any?, Any?) -> Any?, mask: Int): Job =
        scope.launch(
            if ((mask and 1) != 0) EmptyCoroutineContext else context!!,
            if ((mask and 2) != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit
        )

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic fun p(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)

    @JvmStatic fun c(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic fun f(context: CoroutineContext) = context.ensureActive()

    private fun call(cont: Continuation<*>, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
}
