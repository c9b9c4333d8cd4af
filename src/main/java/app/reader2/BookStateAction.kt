package app.reader2

import androidx.compose.runtime.MutableState
import app.data.BookConfig

/**
 * The purchase overlay's "back to the sample" (kind 2): hides the locked-page hint and goes to the sample's last
 * readable page.
 */
@Suppress("UNUSED_PARAMETER")
class BookStateAction(
    private val viewModel: ReaderViewModel,
    private val book: BookConfig,
    private val lockedHint: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke() {
        lockedHint.value = false
        viewModel.navigateToTarget(book.previewPageLimit, null, null, null, null)
    }
}
