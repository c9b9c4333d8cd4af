@file:Suppress("UNCHECKED_CAST")
// Join object: the minified name u6.d0_2 holds kotlinx.coroutines.flow's channel functions; i(collector, channel,
// consume, continuation) is emitAllImpl, handed on to emitAll (which consumes the channel).
package u6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

object d0_2 {
    @JvmStatic fun i(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, cont: Continuation<*>): Any? =
        suspend { if (consume) collector.emitAll(channel) else for (element in channel) collector.emit(element) }
            .startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
}
