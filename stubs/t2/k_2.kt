// Join: the minified name t2.k_2 stands for androidx.compose.ui.unit.LayoutDirection.
package t2

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
