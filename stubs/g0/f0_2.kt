// Stand-in for a foundation drag-gesture lambda (library-internal: DragGestureNode's onDrag).
package g0

class f0_2(tracker: Any?, id: Int, node: Any?)
