// Join object: the minified name g1.w_2 stands for androidx.compose.ui.graphics.Color's statics, colours packed as Long:
// b(alpha, color) is color.copy(alpha = alpha), f is Color.Transparent.
package g1

import androidx.compose.ui.graphics.Color

object w_2 {
    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()
}
