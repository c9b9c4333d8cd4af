package app.reader2

import androidx.compose.runtime.MutableState
import app.annotation.AnnotationUtils.Companion.navigateBack
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.reader.ReaderMode

/**
 * The note list's mode bar (NoteListScreen): kind 1 shows the reader, kind 2 the search screen, kind 3 goes back to the
 * previous screen. The changes go through navigateTo/navigateBack with the mode, bump-request and back-stack states.
 */
@Suppress("UNCHECKED_CAST")
class ModeAction(
    private val viewModel: ReaderViewModel, private val mode: MutableState<*>, private val bump: MutableState<*>,
    private val stack: MutableState<*>, private val kind: Int,
) : () -> Any? {
    override fun invoke() {
        val mode = mode as MutableState<ReaderMode>
        val bump = bump as MutableState<Boolean>
        val stack = stack as MutableState<List<ReaderMode>>
        when (kind) {
            1 -> navigateTo(viewModel, mode, bump, stack, ReaderMode.Reader)
            2 -> navigateTo(viewModel, mode, bump, stack, ReaderMode.Search)
            else -> navigateBack(viewModel, stack, mode, bump)
        }
    }
}
