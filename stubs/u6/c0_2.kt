@file:Suppress("UNCHECKED_CAST")
// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl (library-internal); its static m(flow, collector, continuation)
// is collect$suspendImpl, handed on to Flow.collect with the caller's continuation.
package u6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

open class c0_2 {
    companion object {
        @JvmStatic fun m(flow: Any?, collector: Any?, cont: Continuation<*>): Any? =
            suspend { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) }
                .startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
    }
}
