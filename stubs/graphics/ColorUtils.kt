// Join object: graphics.ColorUtils holds ui-graphics colour helpers on packed colours: Black is Color.Black,
// withAlpha(alpha, color) Color.copy(alpha = alpha), solid(color) SolidColor(color).
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object ColorUtils {
    @JvmField val Black: Long = Color.Black.value.toLong()
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmStatic fun solid(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
