// Join: the minified name f1.d_2 stands for androidx.compose.ui.geometry.Rect; its member d(other) is intersect(other).
package f1

import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

fun Rect.d(other: Rect): Rect = intersect(other)
