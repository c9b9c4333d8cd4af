// Join: the minified name s1.h_2 stands for androidx.compose.ui.input.pointer.PointerEvent; a is changes, c the
// packed PointerButtons.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package s1

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

typealias h_2 = PointerEvent

val PointerEvent.a: List<PointerInputChange> get() = changes
val PointerEvent.c: Int get() = buttons.packedValue
