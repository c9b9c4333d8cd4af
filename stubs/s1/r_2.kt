// Join: the minified name s1.r_2 stands for androidx.compose.ui.input.pointer.PointerInputChange; its field c is position,
// b() is isConsumed, h previousPressed, d pressed.
package s1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

typealias r_2 = PointerInputChange

val PointerInputChange.c: Offset get() = position
fun PointerInputChange.b(): Boolean = isConsumed
val PointerInputChange.h: Boolean get() = previousPressed
val PointerInputChange.d: Boolean get() = pressed
