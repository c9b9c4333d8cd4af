// Join object: app.ui.Alignments.START is androidx.compose.ui.Alignment.Start.
package app.ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val START: Alignment.Horizontal = Alignment.Start
}
