// Join object: the minified name androidx.compose.foundation.a_2 is an R8-merged holder of foundation modifiers:
// b(modifier, color, shape) is background (colour packed as Long), d(modifier, enabled, onClickLabel, onClick, mask) is
// clickable (a set mask bit takes the default).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, default: Int): Modifier =
        modifier.clickable(
            enabled = if (default and 1 == 0) enabled else true,
            onClickLabel = if (default and 2 == 0) onClickLabel else null,
        ) { onClick() }
}
