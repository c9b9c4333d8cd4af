// Stand-in for the internals of androidx.compose.material3.SliderState that its drag uses: m = isDragging's state
// (setValue), r = scrollMutex, q = dragScope (all private or internal to material3).
package k0

import androidx.compose.foundation.MutatorMutex

class g5_2(@JvmField val m: Flag, @JvmField val r: MutatorMutex, @JvmField val q: Any?) {
    class Flag {
        fun setValue(value: Boolean): Unit = throw UnsupportedOperationException()
    }
}
