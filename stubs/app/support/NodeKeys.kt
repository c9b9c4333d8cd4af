// Join object: app.support.NodeKeys.setKeyHash(hash, composer, value, setter) is the R8 outline of the inlined
// Updater.set(compositeKeyHash, SetCompositeKeyHash), the same call as helpers.ComposeHelpers.reconcileNode.
package app.support

import androidx.compose.runtime.Composer

object NodeKeys {
    @JvmStatic fun <T> setKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) =
        helpers.ComposeHelpers.reconcileNode(hash, composer, value, setter)
}
