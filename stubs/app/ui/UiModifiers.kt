// Join object: app.ui.UiModifiers.NONE is androidx.compose.ui.Modifier's companion, the empty Modifier.
package app.ui

import androidx.compose.ui.Modifier

object UiModifiers {
    @JvmField val NONE: Modifier = Modifier
}
