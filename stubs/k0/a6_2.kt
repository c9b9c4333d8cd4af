// Join: the minified name k0.a6_2 stands for androidx.compose.material3.Typography; its minified fields follow the
// declaration order: i = titleSmall, l = bodySmall, n = labelMedium.
package k0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias a6_2 = Typography

val Typography.i: TextStyle get() = titleSmall
val Typography.l: TextStyle get() = bodySmall
val Typography.n: TextStyle get() = labelMedium
