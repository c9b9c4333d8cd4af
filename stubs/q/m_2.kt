// Join: the minified name q.m_2 stands for androidx.compose.foundation.BorderStroke; its constructor takes the width in
// Dp as Float.
package q

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

typealias m_2 = BorderStroke

fun m_2(width: Float, brush: Brush): BorderStroke = BorderStroke(width.dp, brush)
