// Join: the minified name n0.j2_2 stands for androidx.compose.runtime.ProvidableCompositionLocal.
package n0

import androidx.compose.runtime.ProvidableCompositionLocal

typealias j2_2 = ProvidableCompositionLocal<*>
