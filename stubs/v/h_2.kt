// Join object: the minified name v.h_2 stands for androidx.compose.foundation.layout.Arrangement: b is Top, g(space) is
// spacedBy(space.dp).
package v

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object h_2 {
    @JvmField val b: Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
