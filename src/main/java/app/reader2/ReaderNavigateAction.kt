package app.reader2

import androidx.compose.runtime.MutableState
import app.bridge.ReadiumNavigatorBridge

/** The page navigator's previous (direction 0) and next (direction 1) buttons: one page back or on, within the book. */
@Suppress("UNUSED_PARAMETER")
class ReaderNavigateAction(
    private val viewModel: ReaderViewModel,
    bridge: ReadiumNavigatorBridge,
    fullCopy: MutableState<Any?>,
    lockedHint: MutableState<Any?>,
    screenMode: MutableState<Any?>,
    stylesState: MutableState<Any?>,
    private val direction: Int,
) : () -> Any? {
    override fun invoke() {
        val pagination = (viewModel.state.value as ReaderState).pagination
        val target = pagination.page + if (direction == 1) 1 else -1
        if (target in 1..pagination.pageCount) viewModel.navigateToTarget(target, null, null, null, null)
    }
}
