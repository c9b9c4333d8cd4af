// Join: the minified name q.b1_2 stands for androidx.compose.foundation.OverscrollEffect; e() is effectModifier.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package q

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.Modifier

typealias b1_2 = OverscrollEffect

fun OverscrollEffect.e(): Modifier = effectModifier
