// Join object: app.ui.ModifierMaterializer.materialize(composer, modifier) is Composer.materialize(modifier), the same
// call as uicore.ComposedModifiers.materialize.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = uicore.ComposedModifiers.materialize(composer, modifier)
}
