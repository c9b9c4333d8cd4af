// Join object: layout.Arrangement is the readable stand-in name for androidx.compose.foundation.layout.Arrangement
// (spacedBy takes the space in dp as Int; spaceBetween and start are SpaceBetween and Start).
package layout

import androidx.compose.ui.unit.dp

object Arrangement {
    @JvmStatic fun spacedBy(space: Int) = androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
    @JvmField val spaceBetween = androidx.compose.foundation.layout.Arrangement.SpaceBetween
    @JvmField val start = androidx.compose.foundation.layout.Arrangement.Start
}
