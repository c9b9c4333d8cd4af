// Join: the minified name o.p_2 stands for androidx.compose.animation's EnterExitTransitionKt: a() = fadeIn(),
// b() = fadeOut(), c(offset) = slideInVertically(offset), d(offset) = slideOutVertically(offset); the transitions'
// member a(other) is plus(other).
package o

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

object p_2 {
    @JvmStatic fun a(): EnterTransition = fadeIn()
    @JvmStatic fun b(): ExitTransition = fadeOut()
    @JvmStatic fun c(initialOffsetY: (Any?) -> Any?): EnterTransition = slideInVertically { initialOffsetY(it) as Int }
    @JvmStatic fun d(targetOffsetY: (Any?) -> Any?): ExitTransition = slideOutVertically { targetOffsetY(it) as Int }
}

fun EnterTransition.a(other: EnterTransition): EnterTransition = plus(other)
fun ExitTransition.a(other: ExitTransition): ExitTransition = plus(other)
