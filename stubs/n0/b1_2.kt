// Join: the minified name n0.b1_2 stands for androidx.compose.runtime.MutableFloatState; h() reads and i(v) writes floatValue.
package n0

import androidx.compose.runtime.MutableFloatState

typealias b1_2 = MutableFloatState

fun MutableFloatState.h(): Float = floatValue
fun MutableFloatState.i(value: Float) { floatValue = value }
