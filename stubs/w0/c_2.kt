// Join: the minified name w0.c_2 stands for androidx.compose.runtime.saveable.SaveableStateHolder; e(key, content,
// composer, changed) is SaveableStateProvider(key, content).
package w0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder

typealias c_2 = SaveableStateHolder

@Suppress("UNCHECKED_CAST")
fun SaveableStateHolder.e(key: Any?, content: Any?, composer: Composer, changed: Int) =
    composableFunction<(SaveableStateHolder, Any, Any?, Composer, Int) -> Unit>(provider)(this, key ?: Unit, content, composer, 0)

@Suppress("UNCHECKED_CAST")
private val provider: @Composable (SaveableStateHolder, Any, Any?) -> Unit =
    { holder, key, content -> holder.SaveableStateProvider(key, content as @Composable () -> Unit) }

/** An unchecked, erased cast: Kotlin's `as` to a function type checks the arity by the first FunctionN interface it
 *  finds, which for a composable lambda (also a Function2) is 2, so a composable lambda with parameters cannot pass it. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableFunction(lambda: Any?): T = lambda as T
