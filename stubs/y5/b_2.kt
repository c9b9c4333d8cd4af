// Join: the minified name y5.b_2 stands for stdlib's private wrapper continuation that createCoroutineUnintercepted
// builds for a suspend function that is not a lambda (here without a context of its own); y5.c_2 is the one with a context.
// Both hand on to kotlin.coroutines.intrinsics.createCoroutineUnintercepted, which builds the same wrappers.
package y5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

@Suppress("UNCHECKED_CAST")
fun b_2(block: (Any?, Any?) -> Any?, completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> =
    (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>
