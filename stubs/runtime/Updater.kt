// Join object: runtime.Updater.set(setter, value, composer) is androidx.compose.runtime.Updater(composer).set(value,
// setter) (the node setters come first here).
package runtime

import androidx.compose.runtime.Composer

object Updater {
    @JvmStatic fun <T, V> set(setter: T.(V) -> Unit, value: V, composer: Composer) =
        androidx.compose.runtime.Updater<T>(composer).set(value, setter)
}
