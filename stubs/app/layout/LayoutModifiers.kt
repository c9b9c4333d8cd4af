// Join object: app.layout.LayoutModifiers.forReader(modifier) is the one-argument foundation-layout Modifier extension
// R8 left in the note list's column for reader mode, where no mode bar shares the column: fillMaxSize().
package app.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

object LayoutModifiers {
    @JvmStatic fun forReader(modifier: Modifier): Modifier = modifier.fillMaxSize()
}
