@file:Suppress("UNCHECKED_CAST")
// Join: the minified name s1.c0_2 stands for androidx.compose.ui.input.pointer.PointerInputScope; its member
// u0(block, continuation) is awaitPointerEventScope, called with the caller's continuation as compiled code does.
package s1

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias c0_2 = PointerInputScope

fun PointerInputScope.u0(block: (Any?, Any?) -> Any?, cont: Continuation<*>): Any? =
    suspend { awaitPointerEventScope(block as suspend AwaitPointerEventScope.() -> Any?) }
        .startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
