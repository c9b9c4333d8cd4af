// Join object: the minified name k0.l4_2 holds material3's LocalShapes (field a).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k0

import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

object l4_2 {
    @JvmField val a: ProvidableCompositionLocal<Shapes> = androidx.compose.material3.LocalShapes
}
