// Join object: the minified name g1.n0_2 is an R8-merged holder of ui-graphics statics: a = RectangleShape,
// v(color) = color.toArgb(), p(color) = color.luminance(); colours packed as Long.
package g1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

object n0_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun v(color: Long): Int = Color(color.toULong()).toArgb()
    @JvmStatic fun p(color: Long): Float = Color(color.toULong()).luminance()
}
