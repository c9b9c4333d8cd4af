// Join object: the minified name b0.e_2 stands for androidx.compose.foundation.shape.RoundedCornerShapeKt; a(percent) is
// RoundedCornerShape(percent).
package b0

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmStatic fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
