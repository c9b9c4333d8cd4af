@file:Suppress("UNCHECKED_CAST")
// Join object: the minified name n2.d_2 is R8's merge of Compose top-level functions; each member hands on to the
// real one (k0 = PointerInputScope.awaitEachGesture with the caller's continuation; n(state, b) = state.value = b;
// S0(inputs, key, init, composer, changed, default) = rememberSaveable(*inputs, key = key, init = init); R(painter,
// contentDescription, modifier, alignment, contentScale, alpha, composer, changed, default) = foundation's Image, a set
// default bit taking the parameter's default).
package n2

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object d_2 {
    @JvmStatic fun k0(scope: PointerInputScope, block: (Any?, Any?) -> Any?, cont: Continuation<*>): Any? =
        suspend { scope.awaitEachGesture(block as suspend AwaitPointerEventScope.() -> Unit) }
            .startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)

    @JvmStatic fun n(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    @JvmStatic fun S0(inputs: Array<Any?>, key: String?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any? =
        composableFunction<(Array<Any?>, String?, () -> Any?, Composer, Int) -> Any?>(saveable)(inputs, if (default and 4 == 0) key else null, init, composer, 0)

    @JvmStatic fun R(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            Image(
                painter, contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                alignment = if (given(3) && alignment != null) alignment else Alignment.Center,
                contentScale = if (given(4) && contentScale != null) contentScale else ContentScale.Fit,
                alpha = if (given(5)) alpha else DefaultAlpha,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    private val saveable: @Composable (Array<Any?>, String?, () -> Any?) -> Any? =
        { inputs, key, init -> rememberSaveable(*inputs, key = key, init = init as () -> Any) }
}

/** An unchecked, erased cast: Kotlin's `as` to a function type checks the arity by the first FunctionN interface it
 *  finds, which for a composable lambda (also a Function2) is 2, so a composable lambda with parameters cannot pass it. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableFunction(lambda: Any?): T = lambda as T
