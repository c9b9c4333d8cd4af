// Join object: app.node.UiNode.COMPANION is androidx.compose.ui.node.ComposeUiNode.Companion (R8 null-checks it), the
// same value as node.UiNodeHelpers.shared.
package app.node

object UiNode {
    @JvmField val COMPANION: Any = node.UiNodeHelpers.shared
}
