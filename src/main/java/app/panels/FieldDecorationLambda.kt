/*
 * Draws a text field's decoration as a centred full-size box. Below the inner field it places a
 * hint, which it adds only while the text in inputState is empty.
 */
package app.panels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.composeWith

/**
 * The page-number field's decoration (kind 2): the field centred in its box, with a "page" hint while the typed text is
 * empty.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class FieldDecorationLambda(private val inputState: MutableState<*>, kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        // The hint comes before the inner field, so the field is drawn over it in the same centred
        // box.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The cast requires inputState to hold a String. Any other value, including null,
            // throws during composition.
            if ((inputState.value as String).isEmpty()) {
                Text("\u0635\u0641\u062d\u0647", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            (innerTextField as @Composable () -> Unit)()
        }
    }
}
