// Join object: layout.RowColumn.rowPolicy is foundation-layout's rowMeasurePolicy(horizontalArrangement,
// verticalAlignment), called with the caller's Composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowColumn {
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        erased<(Arrangement.Horizontal, Alignment.Vertical, Composer, Int) -> MeasurePolicy>(policy)(arrangement, alignment, composer, 0)

    private val policy: @Composable (Arrangement.Horizontal, Alignment.Vertical) -> MeasurePolicy =
        { arrangement, alignment -> rowMeasurePolicy(arrangement, alignment) }
}

/** An erased cast: `as` to a function type would check the arity of a composable lambda by its first FunctionN. */
private fun <T> erased(value: Any?): T = value as T
