// Join object: node.UiNodeHelpers.shared is androidx.compose.ui.node.ComposeUiNode.Companion (R8 null-checks it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package node

object UiNodeHelpers {
    @JvmField val shared: Any = androidx.compose.ui.node.ComposeUiNode.Companion
}
