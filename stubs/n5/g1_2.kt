// Stand-in for foundation's DragGestureNode suspend lambda coroutineScope { detectDragGestures(...) } (library-internal).
package n5

import kotlin.coroutines.Continuation

class g1_2(
    node: Any?, scope: Any?, onStart: Any?, onEnd: Any?, onCancel: Any?, shouldStart: Any?, onDelta: Any?,
    completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
