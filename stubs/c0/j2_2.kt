// Stand-in for a foundation drag-gesture lambda (library-internal: DragGestureNode's onDragStart).
package c0

class j2_2(owner: Any?, id: Int, tracker: Any?)
