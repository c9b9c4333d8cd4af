// Join object: the minified name v.o_2 stands for androidx.compose.foundation.layout.ColumnKt; a(...) is
// columnMeasurePolicy(verticalArrangement, horizontalAlignment).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package v

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object o_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composableFunction<(Arrangement.Vertical, Alignment.Horizontal, Composer, Int) -> MeasurePolicy>(policy)(arrangement, alignment, composer, 0)

    private val policy: @Composable (Arrangement.Vertical, Alignment.Horizontal) -> MeasurePolicy =
        { arrangement, alignment -> columnMeasurePolicy(arrangement, alignment) }
}

/** An unchecked, erased cast: Kotlin's `as` to a function type checks the arity by the first FunctionN interface it
 *  finds, which for a composable lambda (also a Function2) is 2, so a composable lambda with parameters cannot pass it. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableFunction(lambda: Any?): T = lambda as T
