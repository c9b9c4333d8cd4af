@file:Suppress("UNCHECKED_CAST")
// Join: the minified name u6.f_2 stands for kotlinx.coroutines.flow.FlowCollector; its member l(value, continuation)
// is emit, called with the caller's continuation as compiled code does.
package u6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

typealias f_2 = FlowCollector<Any?>

fun FlowCollector<Any?>.l(value: Any?, cont: Continuation<*>): Any? =
    suspend { emit(value) }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
