package app.reader2

import model.PageSnapshot
import kotlin.coroutines.Continuation

/**
 * The task the reader launches to keep a reading position: saves [snapshot] as the book's last-read
 * position in the app's preferences. [kind] tells the callers apart (0 restore reached, 1 reflow,
 * 2 block, 3 page change, 4 scroll); each saves the same way.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ApplySnapshotSuspend(
    private val viewModel: ReaderViewModel, private val snapshot: PageSnapshot, completion: Continuation<*>?, kind: Int,
) : (Any?, Any?) -> Any? {
    /** Runs as a coroutine body: [scope] is the launch scope and [continuation] the coroutine's. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val save: suspend () -> Unit = { viewModel.repository.preferences.saveSnapshot(snapshot) }
        return (save as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
}
