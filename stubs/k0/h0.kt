// Join object: the minified name k0.h0 stands for material3's ChipKt; a(...) is AssistChip(onClick, label, modifier,
// enabled, leadingIcon, trailingIcon, shape, colors, elevation) with border and interactionSource left at their
// defaults. A set default bit takes the parameter's default.
package k0

import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ChipColors
import androidx.compose.material3.ChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object h0 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(
        onClick: () -> Any?, label: Any?, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: ChipColors?, elevation: ChipElevation?, composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            AssistChip(
                onClick = { onClick() },
                label = label as @Composable () -> Unit,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                leadingIcon = if (given(4)) leadingIcon as (@Composable () -> Unit)? else null,
                trailingIcon = if (given(5)) trailingIcon as (@Composable () -> Unit)? else null,
                shape = if (given(6) && shape != null) shape else AssistChipDefaults.shape,
                colors = if (given(7) && colors != null) colors else AssistChipDefaults.assistChipColors(),
                elevation = if (given(8)) elevation else AssistChipDefaults.assistChipElevation(),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
