// Stand-in for androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback (library-internal): e = scrollTracker
// (b = its scroll amount, b(offset, continuation) = scrollTo), c = listener (a = its in-progress state).
package e2

import kotlin.coroutines.Continuation

class d_2(@JvmField val e: Scroller, @JvmField val c: Listener) {
    class Scroller(@JvmField val b: Float) {
        fun b(offset: Float, cont: Continuation<*>): Any? = throw UnsupportedOperationException()
    }

    class Listener(@JvmField val a: Flag)

    class Flag {
        fun setValue(value: Boolean): Unit = throw UnsupportedOperationException()
    }
}
