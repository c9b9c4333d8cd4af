// Join: the minified name t2.c_2 stands for androidx.compose.ui.unit.Density; its constructor is Density(density, fontScale).
package t2

import androidx.compose.ui.unit.Density

typealias c_2 = Density

fun c_2(density: Float, fontScale: Float): Density = Density(density, fontScale)
