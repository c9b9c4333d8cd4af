@file:Suppress("UNCHECKED_CAST")
// Join: the minified name u6.e_2 stands for kotlinx.coroutines.flow.Flow; its member a(collector, continuation) is
// collect, called with the caller's continuation as compiled code does.
package u6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias e_2 = Flow<Any?>

fun Flow<Any?>.a(collector: FlowCollector<Any?>, cont: Continuation<*>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
