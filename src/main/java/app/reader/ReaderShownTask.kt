// The reader-event runnable, posted by ReaderEventHandler on bookOpened, pageChanged and navigationSettled: it logs the
// event and sets the view's shown flag (false until the first page, or the settled navigation when a resume position
// is pending).
package app.reader

import android.util.Log
import androidx.compose.runtime.MutableState

class ReaderShownTask(
    private val event: String, private val sourceId: String?, private val bookId: String?, private val shown: Boolean,
    private val state: MutableState<Any?>,
) : Runnable {
    override fun run() {
        Log.d("KetabnowReader", "$event source=$sourceId book=$bookId shown=$shown")
        state.value = shown
    }
}
