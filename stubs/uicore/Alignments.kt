// Join object: uicore.Alignments holds androidx.compose.ui.Alignment's values (centerVertically = CenterVertically,
// centerStart = CenterStart).
package uicore

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerStart: Alignment = Alignment.CenterStart
}
