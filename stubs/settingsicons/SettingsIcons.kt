// Join object: settingsicons.SettingsIcons.settingsIcon() is material-icons' Icons.Filled.Settings.
package settingsicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

object SettingsIcons {
    @JvmStatic fun settingsIcon(): ImageVector = Icons.Filled.Settings
}
