// Join object: app.compose.NodeUpdater.set(setter, value, composer) is androidx.compose.runtime.Updater(composer)
// .set(value, setter), the same call as runtime.Updater.set.
package app.compose

import androidx.compose.runtime.Composer

object NodeUpdater {
    @JvmStatic fun <T, V> set(setter: T.(V) -> Unit, value: V, composer: Composer) = runtime.Updater.set(setter, value, composer)
}
