// Join: the minified name w1.i_2 stands for androidx.compose.ui.layout.ContentScale; its companion's b and c are Fit
// and Inside.
package w1

import androidx.compose.ui.layout.ContentScale

typealias i_2 = ContentScale

val ContentScale.Companion.b: ContentScale get() = Fit
val ContentScale.Companion.c: ContentScale get() = Inside
