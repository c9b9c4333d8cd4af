// Join: the minified name w6.h_2 stands for kotlinx.coroutines.internal.DispatchedContinuation (library internal);
// h_2(dispatcher, continuation) builds one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w6

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlin.coroutines.Continuation

fun h_2(dispatcher: CoroutineDispatcher, continuation: Continuation<Any?>): Continuation<Any?> =
    DispatchedContinuation(dispatcher, continuation)
