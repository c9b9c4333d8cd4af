// Join: app.reader3.packIntPair(width, height) is androidx.compose.ui.unit.IntSize(width, height) as its packed Long.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.reader3

import androidx.compose.ui.unit.IntSize

fun packIntPair(width: Int, height: Int): Long = IntSize(width, height).packedValue
