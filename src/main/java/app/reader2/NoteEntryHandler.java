package app.reader2;

import app.annotation.AnnotationUtils;
import app.compose.Consumer;
import app.compose.ComposeState;
import app.compose.ReadOnlyState;
import app.data.BookConfig;
import app.data.SearchResult;
import app.navigation.ReadiumNavigatorBridge;
import app.reader.ReaderMode;
import app.util.UnitValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a chosen search result. It closes the query UI, resolves text, index and query through
 * fallbacks, then tries to navigate.
 */
public final class NoteEntryHandler implements Consumer {
    public final ReaderViewModel viewModel;
    public final int position;
    public final ComposeState queryState;
    public final ComposeState entryState;
    public final ComposeState pendingState;
    public final ComposeState lockState;
    public final ComposeState deleteState;

    public NoteEntryHandler(int i, BookConfig bookConfig, ReadiumNavigatorBridge readiumNavigatorBridge, ComposeState composeState, ComposeState composeState2, ComposeState composeState3, ComposeState composeState4, ComposeState composeState5, ComposeState composeState6, ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
        this.position = i;
        this.queryState = composeState;
        this.entryState = composeState2;
        this.pendingState = composeState3;
        this.lockState = composeState4;
        this.deleteState = composeState5;
    }

    @Override // app.compose.Consumer
    public final Object accept(Object obj) {
        Object navigate;
        SearchResult result = (SearchResult) obj;
        Intrinsics.checkNotNullParameter(result, "entry");
        // The query UI is closed first, whether or not navigation below succeeds.
        this.queryState.setValue(Boolean.FALSE);
        // Text falls back from primary to secondary to fallback, and stays null only if all three
        // are null.
        String str = result.primaryText;
        if (str == null) {
            str = result.secondaryText;
            if (str == null) {
                str = result.fallbackText;
            }
        }
        String str2 = str;
        Integer num = result.primaryIndex;
        if (num == null) {
            num = result.fallbackIndex;
        }
        Integer num2 = num;
        String str3 = result.query;
        ReadOnlyState readOnlyState = this.entryState;
        // A result without its own query reuses the last query from the reader state.
        if (str3 == null) {
            str3 = ((ReaderState) readOnlyState.getValue()).lastQuery;
        }
        boolean navigate2 = this.viewModel.navigate(num2, result.primaryText, str2, str3, result.chapterId);
        // When navigate returns false, a positive index still moves the reader: the position is
        // set and the state version is bumped. A null, zero or negative index skips this.
        if (!navigate2 && num2 != null && num2.intValue() > 0) {
            ReaderViewModel readerViewModel = this.viewModel;
            readerViewModel.setPosition(num2, this.position);
            u6.m0_2 stateFlow = readerViewModel.state;
            ReaderState readerState;
            // Retries until the version bump is applied atomically
            do {
                navigate = stateFlow.getValue();
                readerState = (ReaderState) navigate;
            } while (!stateFlow.h(navigate, ReaderState.copy$default(readerState, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, readerState.version + 1L, null, null, false, null, null, null, -1, 4063)));
        }
        // The follow-up also runs after a failed navigate when the index is positive. For example,
        // with false and index 1, the last query is resubmitted and the reader switches to reader
        // mode.
        if (navigate2 || (num2 != null && num2.intValue() > 0)) {
            this.viewModel.submitQuery(((ReaderState) readOnlyState.getValue()).lastQuery);
            Boolean bool = Boolean.TRUE;
            ComposeState composeState = this.pendingState;
            // pendingState is set to true before navigateTo receives it.
            composeState.setValue(bool);
            ComposeState composeState2 = this.lockState;
            ReaderViewModel readerViewModel2 = this.viewModel;
            AnnotationUtils.navigateTo(readerViewModel2, composeState2, composeState, this.deleteState, ReaderMode.Reader);
        }
        return UnitValue.INSTANCE;
    }
}
