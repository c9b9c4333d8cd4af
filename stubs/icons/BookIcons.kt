// Join object: icons.BookIcons.toolsIcon() is material-icons' Icons.Filled.Build (the reading-tools tile's icon).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.ui.graphics.vector.ImageVector

object BookIcons {
    @JvmStatic fun toolsIcon(): ImageVector = Icons.Filled.Build
}
