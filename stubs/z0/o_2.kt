// Join: the minified name z0.o_2 stands for androidx.compose.ui.Modifier; its member b(other) is then(other).
package z0

import androidx.compose.ui.Modifier

typealias o_2 = Modifier

fun Modifier.b(other: Modifier): Modifier = then(other)
