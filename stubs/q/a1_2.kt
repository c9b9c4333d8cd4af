// Join object: the minified name q.a1_2 stands for OverscrollConfiguration_androidKt; a is LocalOverscrollConfiguration.
package q

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.runtime.ProvidableCompositionLocal

@OptIn(ExperimentalFoundationApi::class)
object a1_2 {
    @JvmField val a: ProvidableCompositionLocal<OverscrollConfiguration?> = LocalOverscrollConfiguration
}
