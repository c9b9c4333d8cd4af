// Join: the minified name s.n0_2 stands for androidx.compose.foundation.gestures.Orientation.
package s

typealias n0_2 = androidx.compose.foundation.gestures.Orientation
