// Join object: layout.ColumnHelper.columnPolicy is foundation-layout's columnMeasurePolicy(verticalArrangement,
// horizontalAlignment), called with the caller's Composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnHelper {
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        erasedPolicy<(Arrangement.Vertical, Alignment.Horizontal, Composer, Int) -> MeasurePolicy>(policy)(arrangement, alignment, composer, 0)

    private val policy: @Composable (Arrangement.Vertical, Alignment.Horizontal) -> MeasurePolicy =
        { arrangement, alignment -> columnMeasurePolicy(arrangement, alignment) }
}

/** An erased cast: `as` to a function type would check the arity of a composable lambda by its first FunctionN. */
private fun <T> erasedPolicy(value: Any?): T = value as T
