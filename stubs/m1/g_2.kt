// Join: the minified name m1.g_2 stands for androidx.compose.ui.graphics.vector.ImageVector.
package m1

typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector
