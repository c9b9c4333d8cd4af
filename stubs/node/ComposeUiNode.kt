// Join object: node.ComposeUiNode holds androidx.compose.ui.node.ComposeUiNode.Companion's node factory and setters
// (published internal API): constructor = Constructor, setMeasurePolicy = SetMeasurePolicy, setCompositionLocals =
// SetResolvedCompositionLocals, setNodeVersion = SetCompositeKeyHash, setModifier = SetModifier.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode as UiNode

object ComposeUiNode {
    @JvmField val constructor: () -> Any = UiNode.Constructor
    /**
     * These setters take Any? receivers, unlike the library's ComposeUiNode ones, so a wrong
     * receiver fails only when called.
     */
    @JvmField val setMeasurePolicy: Any?.(MeasurePolicy) -> Unit = UiNode.SetMeasurePolicy as Any?.(MeasurePolicy) -> Unit
    @JvmField val setCompositionLocals: Any?.(CompositionLocalMap) -> Unit = UiNode.SetResolvedCompositionLocals as Any?.(CompositionLocalMap) -> Unit
    @JvmField val setNodeVersion: Any?.(Int) -> Unit = UiNode.SetCompositeKeyHash as Any?.(Int) -> Unit
    @JvmField val setModifier: Any?.(Modifier) -> Unit = UiNode.SetModifier as Any?.(Modifier) -> Unit
}
