// Join: the minified name s2.i_2 stands for androidx.compose.ui.text.style.TextAlign; i_2(3) is TextAlign.Center
// (values 1 to 6: Left, Right, Center, Justify, Start, End).
package s2

import androidx.compose.ui.text.style.TextAlign

fun i_2(value: Int): TextAlign = TextAlign.values()[value - 1]
