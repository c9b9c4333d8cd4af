// Join: the minified name w0.c_2 stands for androidx.compose.runtime.saveable.SaveableStateHolder; e(key, content,
// composer, changed) is SaveableStateProvider(key, content).
package w0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder

typealias c_2 = SaveableStateHolder

@Suppress("UNCHECKED_CAST")
fun SaveableStateHolder.e(key: Any?, content: Any?, composer: Composer, changed: Int) =
    (provider as (SaveableStateHolder, Any, Any?, Composer, Int) -> Unit)(this, key ?: Unit, content, composer, 0)

@Suppress("UNCHECKED_CAST")
private val provider: @Composable (SaveableStateHolder, Any, Any?) -> Unit =
    { holder, key, content -> holder.SaveableStateProvider(key, content as @Composable () -> Unit) }
