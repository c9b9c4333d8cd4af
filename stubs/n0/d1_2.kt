// Join: the minified name n0.d1_2 stands for the snapshot MutableLongState (built by mutableLongStateOf);
// h() reads and i(v) writes longValue.
package n0

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

typealias d1_2 = MutableLongState

fun d1_2(value: Long): MutableLongState = mutableLongStateOf(value)

fun MutableLongState.h(): Long = longValue
fun MutableLongState.i(value: Long) { longValue = value }
