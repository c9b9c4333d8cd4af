// Join: the minified name s1.b0_2 stands for androidx.compose.ui.input.pointer.AwaitPointerEventScope.
package s1

typealias b0_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
