// Join object: helpers.ComposeHelpers holds R8 outlines of Compose calls: addItem(scope, lambda) is LazyListScope.item
// with that content, reconcileNode(hash, composer, value, setter) the rest of the inlined Updater.set(compositeKeyHash,
// SetCompositeKeyHash), fillFraction(f) RowScope's weight(f) on an empty modifier.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package helpers

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lambdas.ComposableLambda

object ComposeHelpers {
    @JvmStatic fun addItem(scope: LazyListScope, item: ComposableLambda) =
        scope.item(content = erased<@Composable LazyItemScope.() -> Unit>(item.lambda))

    @JvmStatic fun <T> reconcileNode(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    @JvmStatic fun fillFraction(fraction: Float): Modifier = with(RowScopeInstance) { Modifier.weight(fraction) }
}

/** An erased cast: `as` to a function type would check the arity of a composable lambda by its first FunctionN. */
private fun <T> erased(value: Any?): T = value as T
