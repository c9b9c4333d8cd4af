// Join object: layout.ColumnScopes.columnScope(modifier) is the one-argument foundation-layout Modifier extension R8
// left in the page navigator's column: imePadding(), which keeps the column (and its page-number field) above the
// soft keyboard.
package layout

import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier

object ColumnScopes {
    @JvmStatic fun columnScope(modifier: Modifier): Modifier = modifier.imePadding()
}
