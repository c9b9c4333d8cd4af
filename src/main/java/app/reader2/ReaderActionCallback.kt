package app.reader2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.annotation.AnnotationUtils
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig

/**
 * The page navigator's page choice: goes to the chosen page of [pageCount] through AnnotationUtils.goToPage, which
 * raises [lockedHint] instead when the page lies past the sample and [fullCopy] is off.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ReaderActionCallback(
    private val pageCount: Int,
    private val book: BookConfig,
    bridge: ReadiumNavigatorBridge,
    private val fullCopy: MutableState<Any?>,
    private val lockedHint: MutableState<Any?>,
    screenMode: MutableState<Any?>,
    scrollState: MutableState<Any?>,
    tokensState: MutableState<Any?>,
    offsetState: MutableState<Any?>,
    private val viewModel: ReaderViewModel,
) : (Any?) -> Any? {
    override fun invoke(page: Any?) = AnnotationUtils.goToPage(
        pageCount, viewModel, book, fullCopy as State<Boolean>, lockedHint as MutableState<Boolean>, page as Int,
    )
}
