// Stand-in for an R8-merged static holder (Compose helpers).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package o

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object d_2 {
    /** The rest of the inlined Updater.set(compositeKeyHash, SetCompositeKeyHash): remembers the hash and applies it. */
    @JvmStatic fun <T> B(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
    /** ColumnScope's weight(1f) on the given modifier. */
    @JvmStatic fun J(modifier: Modifier): Modifier = with(ColumnScopeInstance) { modifier.weight(1f) }
    /** AwaitPointerEventScope.awaitPointerEvent() with the default pass. */
    @JvmStatic suspend fun u(scope: AwaitPointerEventScope): PointerEvent =
        suspendCoroutineUninterceptedOrReturn { cont -> awaitEvent.startCoroutineUninterceptedOrReturn(scope, cont) }

    private val awaitEvent: suspend AwaitPointerEventScope.() -> PointerEvent = { awaitPointerEvent() }
}
