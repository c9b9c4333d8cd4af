/*
 * A single Java-callable builder draws a tool tile by running Compose content through composeWith
 * on the Composer it is given; the changed flags are not used.
 */
package app.labels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.composeWith

object LabelComposables {
    /** A tool tile: the icon over its (two-line) label; a click runs the tool. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun labeled(icon: ImageVector, label: String, onClick: () -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        composeWith(composer) {
            // `clickable` comes before `padding`, so the 4 dp padding lies inside the tap target
            // and a touch at the tile's edge still runs `onClick`.
            Column(modifier.clickable { onClick() }.padding(4.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                // The content description is null because the label below names the tool.
                Icon(icon, null)
                // The label is centred to line up under the icon, whose column is also centred
                // horizontally.
                Text(label, style = MaterialTheme.typography.labelSmall, textAlign = TextAlign.Center)
            }
        }
}
