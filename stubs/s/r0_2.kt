// Join: the minified name s.r0_2 stands for androidx.compose.foundation.gestures.ScrollScope.
package s

typealias r0_2 = androidx.compose.foundation.gestures.ScrollScope
