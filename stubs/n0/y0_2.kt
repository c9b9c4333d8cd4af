// Join: the minified name n0.y0_2 stands for androidx.compose.runtime.MutableState.
package n0

import androidx.compose.runtime.MutableState

typealias y0_2 = MutableState<Any?>
