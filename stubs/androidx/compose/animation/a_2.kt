// Join object: the minified name androidx.compose.animation.a_2 stands for AnimatedVisibilityKt; b(...) is
// AnimatedVisibility(visible, modifier, enter, exit, label, content).
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(
        visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, label: String?, content: Any?,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            AnimatedVisibility(visible, modifier, enter, exit, label ?: "AnimatedVisibility", scopedContent(content))
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The content lambda as a scoped composable; an unchecked cast, since Kotlin's function-arity check of `as` would
 *  take a ComposableLambda (which is also a Function2) for a two-argument function. */
@Suppress("UNCHECKED_CAST")
private fun <T> scopedContent(content: Any?): T = content as T
