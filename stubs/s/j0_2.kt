// Stand-in for androidx.compose.foundation.gestures.DraggableNode (library-internal).
package s

class j0_2
