// Join: the minified name t1.c_2 stands for androidx.compose.ui.input.pointer.util.VelocityTracker.
package t1

typealias c_2 = androidx.compose.ui.input.pointer.util.VelocityTracker
