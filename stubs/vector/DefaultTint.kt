// Join object: vector.DefaultTint.defaultValue is ui-graphics' DefaultTintBlendMode (BlendMode.SrcIn) as its Int value.
package vector

import androidx.compose.ui.graphics.BlendMode

object DefaultTint {
    @JvmField val defaultValue: Int = BlendMode.SrcIn.hashCode()
}
