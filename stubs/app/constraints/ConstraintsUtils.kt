// Join object: app.constraints.ConstraintsUtils reads the bounds of packed androidx.compose.ui.unit.Constraints.
package app.constraints

import androidx.compose.ui.unit.Constraints

object ConstraintsUtils {
    @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth
    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
    @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight
    @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
}
