// Join object: uicore.Alignments holds androidx.compose.ui.Alignment's values (centerVertically = CenterVertically,
// centerStart = CenterStart, start = Start).
package uicore

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerStart: Alignment = Alignment.CenterStart
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}
