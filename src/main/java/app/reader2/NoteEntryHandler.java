/*
 * Handles a chosen search result by closing the query UI, working out a target and asking the view
 * model to navigate there, then switching to reader mode. The location falls back from anchor to
 * href to fragment, the page from targetPage to page, and the highlight text to the reader state's
 * pending search. When navigateToTarget returns false but a positive page is known, the position
 * is set directly and prefetchGen in the view model's state flow is incremented. If either path
 * applies, the pending search is submitted again, pendingState is set true and
 * AnnotationUtils.navigateTo is called with ReaderMode.Reader.
 */
package app.reader2;

import app.annotation.AnnotationUtils;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.data.BookConfig;
import app.data.SearchResult;
import app.bridge.ReadiumNavigatorBridge;
import app.reader.ReaderMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NoteEntryHandler implements Function1 {
    public final ReaderViewModel viewModel;
    public final int position;
    public final MutableState queryState;
    public final MutableState entryState;
    public final MutableState pendingState;
    public final MutableState lockState;
    public final MutableState deleteState;

    public NoteEntryHandler(int i, BookConfig bookConfig, ReadiumNavigatorBridge readiumNavigatorBridge, MutableState composeState, MutableState composeState2, MutableState composeState3, MutableState composeState4, MutableState composeState5, MutableState composeState6, ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
        this.position = i;
        this.queryState = composeState;
        this.entryState = composeState2;
        this.pendingState = composeState3;
        this.lockState = composeState4;
        this.deleteState = composeState5;
    }

    @Override
    public final Object invoke(Object obj) {
        Object navigate;
        SearchResult result = (SearchResult) obj;
        Intrinsics.checkNotNullParameter(result, "entry");
        // queryState becomes false before any navigation, so it is cleared even when no target is
        // found.
        this.queryState.setValue(Boolean.FALSE);
        String str = result.anchor;
        if (str == null) {
            str = result.href;
            if (str == null) {
                str = result.fragment;
            }
        }
        String str2 = str;
        Integer num = result.targetPage;
        if (num == null) {
            num = result.page;
        }
        Integer num2 = num;
        String str3 = result.highlightText;
        State readOnlyState = this.entryState;
        if (str3 == null) {
            str3 = ((ReaderState) readOnlyState.getValue()).pendingSearch;
        }
        // result.anchor is passed on its own and also as the first choice of the fallback string
        // str2.
        boolean navigate2 = this.viewModel.navigateToTarget(num2, result.anchor, str2, str3, result.locatorJson);
        // A page that is null, zero or negative skips this branch; for example, targetPage null
        // and page 5 sets the position to 5.
        if (!navigate2 && num2 != null && num2.intValue() > 0) {
            ReaderViewModel readerViewModel = this.viewModel;
            readerViewModel.setPosition(num2, this.position);
            MutableStateFlow stateFlow = readerViewModel._state;
            ReaderState readerState;
            // Retries until the version bump is applied atomically
            do {
                // The state is reread on each pass, so a retry increments from the latest
                // prefetchGen and a concurrent bump is not lost.
                navigate = stateFlow.getValue();
                readerState = (ReaderState) navigate;
            } while (!stateFlow.compareAndSet(navigate, ReaderState.copy$default(readerState, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, readerState.prefetchGen + 1L, null, null, false, null, null, null, -1, 4063)));
        }
        // This block also runs after a failed navigation when the page branch above was taken.
        if (navigate2 || (num2 != null && num2.intValue() > 0)) {
            this.viewModel.submitQuery(((ReaderState) readOnlyState.getValue()).pendingSearch);
            Boolean bool = Boolean.TRUE;
            MutableState composeState = this.pendingState;
            composeState.setValue(bool);
            MutableState composeState2 = this.lockState;
            ReaderViewModel readerViewModel2 = this.viewModel;
            AnnotationUtils.navigateTo(readerViewModel2, composeState2, composeState, this.deleteState, ReaderMode.Reader);
        }
        return Unit.INSTANCE;
    }
}
