// Join: the minified name y5.c_2 stands for stdlib's private wrapper continuation (with a context) that
// createCoroutineUnintercepted builds for a suspend function that is not a lambda; see y5.b_2.
package y5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun c_2(completion: Continuation<Any?>, context: CoroutineContext, block: (Any?, Any?) -> Any?, receiver: Any?): Continuation<Any?> =
    (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>
