// Join: the minified name n0.i2_2 stands for androidx.compose.runtime.State.
package n0

typealias i2_2 = androidx.compose.runtime.State<Any?>
