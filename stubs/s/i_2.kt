// Stand-in for androidx.compose.foundation.gestures.ContentInViewNode.Request (library-internal): a = currentBounds,
// b = the waiting continuation.
package s

class i_2(@JvmField val a: () -> Any?, @JvmField val b: r6.g_2)
