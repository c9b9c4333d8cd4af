// The app's reader-ready runnable group (R8-merged and parked in the lifecycle package; no library API); kind 8, posted
// 280 ms after bookOpened, marks the reader ready (the same flag pageChanged and navigationSettled set).
package androidx.lifecycle

import androidx.compose.runtime.MutableState

class y_2(kind: Int, private val state: MutableState<Any?>) : Runnable {
    override fun run() {
        state.value = true
    }
}
