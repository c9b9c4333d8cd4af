@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
// Join object: the minified name n0.d_2 is R8's merge of Compose runtime top-level functions; each member hands on to
// the real one (W = snapshotFlow, I = CoroutineContext.monotonicFrameClock, N = mutableStateOf, V = Updater.set,
// L = mutableFloatStateOf, h = LaunchedEffect(key1, key2, block), c = DisposableEffect(key, effect)).
package n0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

object d_2 {
    @JvmStatic fun W(block: () -> Any?): Flow<Any?> = snapshotFlow(block)
    @JvmStatic fun I(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    @JvmStatic fun N(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    @JvmStatic fun <T, V> V(block: T.(V) -> Unit, value: V, composer: Composer) = Updater<T>(composer).set(value, block)

    @JvmStatic fun L(value: Float): MutableFloatState = mutableFloatStateOf(value)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun h(key1: Any?, key2: Any?, block: Any?, composer: Composer) =
        composableFunction<(Any?, Any?, Any?, Composer, Int) -> Unit>(launchedEffect)(key1, key2, block, composer, 0)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun c(key: Any?, effect: Any?, composer: Composer) =
        composableFunction<(Any?, Any?, Composer, Int) -> Unit>(disposableEffect)(key, effect, composer, 0)

    @Suppress("UNCHECKED_CAST")
    private val launchedEffect: @Composable (Any?, Any?, Any?) -> Unit = { key1, key2, block ->
        LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private val disposableEffect: @Composable (Any?, Any?) -> Unit = { key, effect ->
        DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }
}

/** The clock I returns: its member j(onFrame, continuation) is withFrameNanos, called with the caller's continuation. */
@Suppress("UNCHECKED_CAST")
fun MonotonicFrameClock.j(onFrame: (Long) -> Any?, cont: Continuation<*>): Any? =
    suspend { withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)

/** An unchecked, erased cast: Kotlin's `as` to a function type checks the arity by the first FunctionN interface it
 *  finds, which for a composable lambda (also a Function2) is 2, so a composable lambda with parameters cannot pass it. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableFunction(lambda: Any?): T = lambda as T
