@file:Suppress("UNCHECKED_CAST")
// Join: the minified name t6.c_2 stands for kotlinx.coroutines.channels.BufferedChannel, whose public face is Channel.
// s(element) is trySend, its result told apart as the stand-ins t6.h_2 (Closed) and t6.i_2 (Failed); v(continuation) is
// receive, called with the caller's continuation as compiled code does.
package t6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

typealias c_2 = Channel<Any?>

fun Channel<Any?>.s(element: Any?): Any? {
    val result = trySend(element)
    return when {
        result.isClosed -> h_2(result.exceptionOrNull())
        result.isFailure -> i_2()
        else -> Unit
    }
}

fun Channel<Any?>.v(cont: Continuation<*>): Any? =
    suspend { receive() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
