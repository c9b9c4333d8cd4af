// Join object: app.graphics.ColorConversions builds androidx.compose.ui.graphics.Color from an ARGB Int or Long
// (ColorKt.Color) and gives its packed value.
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorConversions {
    @JvmStatic fun colorFromArgb(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun colorFromLong(argb: Long): Long = Color(argb).value.toLong()
}
