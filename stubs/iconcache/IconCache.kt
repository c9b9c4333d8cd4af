// Join object: iconcache.IconCache holds material-icons' cached icons: formatListIcon is the backing field of the
// inlined Icons.Filled.FormatListBulleted getter, searchIcon() Icons.Filled.Search.
package iconcache

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    @JvmField var formatListIcon: ImageVector? = null
    @JvmStatic fun searchIcon(): ImageVector = Icons.Filled.Search
}
