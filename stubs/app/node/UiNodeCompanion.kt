// Join object: app.node.UiNodeCompanion holds androidx.compose.ui.node.ComposeUiNode.Companion's node factory and
// setters, the same values as node.ComposeUiNode: CONSTRUCTOR = Constructor, SET_MEASURE_POLICY = SetMeasurePolicy,
// SET_LOCALS = SetResolvedCompositionLocals, SET_KEY_HASH = SetCompositeKeyHash, SET_MODIFIER = SetModifier.
package app.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object UiNodeCompanion {
    @JvmField val CONSTRUCTOR: () -> Any = node.ComposeUiNode.constructor
    @JvmField val SET_MEASURE_POLICY: Any?.(MeasurePolicy) -> Unit = node.ComposeUiNode.setMeasurePolicy
    @JvmField val SET_LOCALS: Any?.(CompositionLocalMap) -> Unit = node.ComposeUiNode.setCompositionLocals
    @JvmField val SET_KEY_HASH: Any?.(Int) -> Unit = node.ComposeUiNode.setNodeVersion
    @JvmField val SET_MODIFIER: Any?.(Modifier) -> Unit = node.ComposeUiNode.setModifier
}
