// R8-merged androidx.compose.ui.node statics: n(node) is the public invalidateDraw (join); v(node) is the
// library-internal requireLayoutNode, a stand-in whose LayoutNode holds only w = its viewConfiguration.
package y1

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.ViewConfiguration

object f_2 {
    class LayoutNode(@JvmField val w: ViewConfiguration)

    @JvmStatic fun v(node: Any?): LayoutNode = throw UnsupportedOperationException()
    @JvmStatic fun n(node: Any?) = (node as DrawModifierNode).invalidateDraw()
}
