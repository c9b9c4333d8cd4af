// Join object: the minified name k0.b6_2 holds material3's LocalTypography (field a).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k0

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object b6_2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
