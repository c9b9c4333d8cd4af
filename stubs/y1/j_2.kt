// Join object: the minified name y1.j_2 stands for androidx.compose.ui.node.ComposeUiNode.Companion (published
// internal API): b = Constructor, d = SetModifier, e = SetResolvedCompositionLocals, f = SetMeasurePolicy,
// g = SetCompositeKeyHash; the node type is left open because the interface itself is internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package y1

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object j_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val d: Any?.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any?.(Modifier) -> Unit
    @JvmField val e: Any?.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals as Any?.(CompositionLocalMap) -> Unit
    @JvmField val f: Any?.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any?.(MeasurePolicy) -> Unit
    @JvmField val g: Any?.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any?.(Int) -> Unit
}
