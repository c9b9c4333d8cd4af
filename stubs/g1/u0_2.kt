// Join: the minified name g1.u0_2 stands for androidx.compose.ui.graphics.SolidColor; built from a colour packed as Long.
package g1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun u0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
