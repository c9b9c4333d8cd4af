// Join object: the minified name w6.a_2 stands for kotlinx.coroutines.internal.DispatchedContinuationKt;
// h(value, continuation) is continuation.resumeCancellableWith(Result.success(value)).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package w6

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation

object a_2 {
    @JvmStatic
    fun <T> h(value: T, continuation: Continuation<T>) {
        continuation.resumeCancellableWith(Result.success(value))
    }
}
