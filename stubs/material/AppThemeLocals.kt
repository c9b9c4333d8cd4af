// Join object: material.AppThemeLocals.colors is material3's LocalColorScheme.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package material

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object AppThemeLocals {
    @JvmField val colors: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme
}
