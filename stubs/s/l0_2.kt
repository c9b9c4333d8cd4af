// Join: the minified name s.l0_2 stands for androidx.compose.foundation.gestures.FlingBehavior.
package s

typealias l0_2 = androidx.compose.foundation.gestures.FlingBehavior
