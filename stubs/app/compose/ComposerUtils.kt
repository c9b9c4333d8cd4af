// Join object: app.compose.ComposerUtils holds compose-runtime calls made with an explicit Composer: mutableStateOf is
// androidx.compose.runtime.mutableStateOf, runEffect(block, key, composer) is LaunchedEffect(key, block).
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import kotlinx.coroutines.CoroutineScope

object ComposerUtils {
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun runEffect(block: Function2<Any?, Any?, Any?>, key: Any?, composer: androidx.compose.runtime.Composer) {
        val effect: @Composable () -> Unit = { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }
        (effect as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
