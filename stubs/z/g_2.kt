// Stand-in for androidx.compose.foundation.relocation.BringIntoViewResponderNode (library-internal): q = its responder,
// the ContentInViewNode (w0 = isMaxVisible, y = viewportSize, u = requests, z = isAnimationRunning, x0 =
// launchAnimation), whose request queue holds the MutableVector a (f = size, d = content, a(i, e) = add).
package z

import androidx.compose.ui.geometry.Rect

class g_2(@JvmField val q: Responder) {
    class Responder(@JvmField val y: Long, @JvmField val u: Requests, @JvmField val z: Boolean) {
        fun w0(bounds: Rect, size: Long): Boolean = throw UnsupportedOperationException()
        fun x0(): Unit = throw UnsupportedOperationException()
    }

    class Requests(@JvmField val a: Queue)

    class Queue(@JvmField val f: Int, @JvmField val d: Array<Any?>) {
        fun a(index: Int, element: Any?): Unit = throw UnsupportedOperationException()
    }
}
