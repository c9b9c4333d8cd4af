// Join object: the minified name z1.g1_2 stands for androidx.compose.ui.platform.CompositionLocalsKt: l =
// LocalLayoutDirection, p = LocalUriHandler.
package z1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.LayoutDirection

object g1_2 {
    @JvmField val l: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
    @JvmField val p: ProvidableCompositionLocal<UriHandler> = LocalUriHandler
}
