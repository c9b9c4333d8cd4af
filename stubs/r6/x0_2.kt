@file:Suppress("UNCHECKED_CAST")
// Join: the minified name r6.x0_2 stands for kotlinx.coroutines.Job; its member c(cause) is cancel(cause) and
// g(continuation) is join, called with the caller's continuation.
package r6

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

typealias x0_2 = Job

fun Job.c(cause: CancellationException?) = cancel(cause)

fun Job.g(cont: Continuation<*>): Any? = suspend { join() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
