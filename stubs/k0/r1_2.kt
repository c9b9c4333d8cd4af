// Join object: the minified name k0.r1_2 stands for material3's DividerKt; i(...) is HorizontalDivider(modifier,
// thickness, color) with thickness in Dp as Float (0 is the hairline) and the colour packed as Long.
package k0

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object r1_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong())) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
