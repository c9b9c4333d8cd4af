// Join object: app.layout.ColumnPolicies.columnPolicy is foundation-layout's columnMeasurePolicy, the same call as
// layout.ColumnHelper.columnPolicy.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnPolicies {
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        layout.ColumnHelper.columnPolicy(arrangement, alignment, composer, changed)
}
