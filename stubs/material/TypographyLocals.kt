// Join object: material.TypographyLocals.typography is material3's LocalTypography.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package material

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypographyLocals {
    @JvmField val typography: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
