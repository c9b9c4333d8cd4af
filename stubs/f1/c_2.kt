// Join: the minified name f1.c_2 stands for androidx.compose.ui.geometry.Offset; c_2(offset) is its boxing
// (new Offset(packed) in compiled code).
package f1

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

fun c_2(offset: Offset): Offset = offset
