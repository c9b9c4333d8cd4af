@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.annotation.AnnotationUtils
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.reader.ReaderMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.PageSnapshot

// The home sheet's actions (NoteEditorContent remembers them for BookHomeScreen). Each one closes the sheet; the
// screen-mode changes go through navigateTo with the mode, bump-request and back-stack states.

@Suppress("UNCHECKED_CAST")
private fun show(viewModel: ReaderViewModel, mode: MutableState<*>, bump: MutableState<*>, stack: MutableState<*>, to: ReaderMode) =
    navigateTo(viewModel, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>, to)

private fun CoroutineScope.hide(sheet: SheetState) {
    launch { sheet.hide() }
}

/**
 * Continue reading: back to the reader screen at the last-read page (AnnotationUtils.refreshReader: the saved
 * snapshot [enabledState] before the reader's page in [valueState], within [pageCount]; a page past the sample raises
 * [errorState] unless [loadingState] lets it show).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class SearchAction(
    private val scope: CoroutineScope, private val enabledState: MutableState<*>, private val valueState: MutableState<*>,
    private val mode: MutableState<*>, private val filterState: MutableState<*>, private val sortState: MutableState<*>,
    private val pageCount: Int, private val viewModel: ReaderViewModel, private val book: BookConfig, bridge: ReadiumNavigatorBridge,
    private val loadingState: MutableState<*>, searchState: MutableState<*>, private val errorState: MutableState<*>,
    private val bump: MutableState<*>, private val stack: MutableState<*>, private val sheet: SheetState,
) : () -> Any? {
    override fun invoke() {
        AnnotationUtils.refreshReader(enabledState as MutableState<PageSnapshot?>, valueState as MutableState<ReaderState>,
            mode as MutableState<ReaderMode>, filterState as MutableState<Long>, sortState as MutableState<Boolean>, pageCount,
            viewModel, book, loadingState as MutableState<Boolean>, errorState as MutableState<Boolean>, bump as MutableState<Boolean>,
            stack as MutableState<List<ReaderMode>>)
        scope.hide(sheet)
    }
}

/** Opens a panel over the reader: the chapter list (kind 0) or the issue report (kind 1). */
@Suppress("UNUSED_PARAMETER")
class PanelAction(
    private val scope: CoroutineScope, private val panel: MutableState<Any?>, private val sheet: SheetState, kind: Int,
) : () -> Any? {
    override fun invoke() {
        panel.value = true
        scope.hide(sheet)
    }
}

/** The reading settings, shown in the reader: back to the reader screen. */
class PageAction(
    private val scope: CoroutineScope, private val viewModel: ReaderViewModel, private val mode: MutableState<*>,
    private val bump: MutableState<*>, private val stack: MutableState<*>, private val sheet: SheetState,
) : () -> Any? {
    override fun invoke() {
        show(viewModel, mode, bump, stack, ReaderMode.Reader)
        scope.hide(sheet)
    }
}

/** A tab of the sheet (reading or search): shows that screen. */
@Suppress("UNUSED_PARAMETER")
class SelectionAction(
    private val scope: CoroutineScope, dialogState: MutableState<*>, titleState: MutableState<*>,
    subtitleState: MutableState<*>, private val viewModel: ReaderViewModel, private val mode: MutableState<*>,
    private val bump: MutableState<*>, private val stack: MutableState<*>, private val sheet: SheetState,
) : (Any?) -> Any? {
    override fun invoke(tab: Any?) {
        show(viewModel, mode, bump, stack, tab as ReaderMode)
        scope.hide(sheet)
    }
}
