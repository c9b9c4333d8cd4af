// Join: the minified name s.d1_2 stands for androidx.compose.foundation.gestures.ScrollableState.
package s

typealias d1_2 = androidx.compose.foundation.gestures.ScrollableState
