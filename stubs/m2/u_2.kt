// Join object: the minified name m2.u_2 stands for androidx.compose.ui.text.font.FontWeight.Companion; n is Medium.
package m2

import androidx.compose.ui.text.font.FontWeight

object u_2 {
    @JvmField val n: FontWeight = FontWeight.Medium
}
