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
            AnimatedVisibility(visible, modifier, enter, exit, label ?: "AnimatedVisibility", content as @Composable AnimatedVisibilityScope.() -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
