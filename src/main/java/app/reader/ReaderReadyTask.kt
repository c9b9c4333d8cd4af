// The reader-ready runnable: posted 280 ms after bookOpened, it marks the reader ready (the same flag pageChanged and
// navigationSettled set).
package app.reader

import androidx.compose.runtime.MutableState

class ReaderReadyTask(private val state: MutableState<Any?>) : Runnable {
    override fun run() {
        state.value = true
    }
}
