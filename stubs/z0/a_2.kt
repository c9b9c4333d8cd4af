// Join object: the minified name z0.a_2 stands for androidx.compose.ui.ComposedModifierKt; c(composer, modifier) is
// composer.materialize(modifier).
package z0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
