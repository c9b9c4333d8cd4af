// Join: the minified name k0.i0 stands for androidx.compose.material3.ColorScheme. Its minified fields follow the
// declaration order (a = primary, c = primaryContainer, p = surface, q = onSurface, s = onSurfaceVariant, A = outline,
// C = scrim, I = surfaceContainerLowest, J = surfaceDim); each gives the colour packed as a Long.
package k0

import androidx.compose.material3.ColorScheme

typealias i0 = ColorScheme

val ColorScheme.a: Long get() = primary.value.toLong()
val ColorScheme.c: Long get() = primaryContainer.value.toLong()
val ColorScheme.p: Long get() = surface.value.toLong()
val ColorScheme.q: Long get() = onSurface.value.toLong()
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
@get:JvmName("getAOutline") val ColorScheme.A: Long get() = outline.value.toLong()
@get:JvmName("getCScrim") val ColorScheme.C: Long get() = scrim.value.toLong()
@get:JvmName("getISurfaceContainerLowest") val ColorScheme.I: Long get() = surfaceContainerLowest.value.toLong()
@get:JvmName("getJSurfaceDim") val ColorScheme.J: Long get() = surfaceDim.value.toLong()
