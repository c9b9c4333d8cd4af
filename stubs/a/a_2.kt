// Join object: the minified name a.a_2 holds material-icons getters; x() is Icons.Outlined.Info.
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun x(): ImageVector = Icons.Outlined.Info
}
