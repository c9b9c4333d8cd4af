// Join: uicore.ModifierCompanion.INSTANCE is androidx.compose.ui.Modifier's companion, the empty Modifier.
package uicore

import androidx.compose.ui.Modifier

class ModifierCompanion private constructor() {
    companion object {
        @JvmField val INSTANCE: Modifier = Modifier
    }
}
