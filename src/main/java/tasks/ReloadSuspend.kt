package tasks

import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import kotlin.coroutines.Continuation

/**
 * The reader's retry: loads the current book's search anchors again from the package on the
 * device. [kind] is the merged lambda's case and does not change the work.
 */
@Suppress("UNUSED_PARAMETER")
class ReloadSuspend(private val viewModel: ReaderViewModel, completion: Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        viewModel.loadBook((viewModel.state.value as ReaderState).bookId, true, false, null)
        return Unit
    }
}
