package app.reader2;

import java.util.List;

/**
 * Runs a search for the text in chapterId and writes the results into state. kind 0 writes only
 * while the state's listId equals title; other kinds always write.
 */
public final class UpdateListSuspend extends z5.i_2 implements g6.e_2 {
    public final int kind;
    public final ReaderViewModel viewModel;
    public final String chapterId;
    public final String title;

    public UpdateListSuspend(ReaderViewModel viewModel, String chapterId, String title, x5.d_2 completion,
                             int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.chapterId = chapterId;
        this.title = title;
        super(2, completion);
    }

    @Override
    public final Object d(Object p1, Object p2) {
        int kind = this.kind;
        r6.x_2 scope = (r6.x_2) p1;
        x5.d_2 completion = (x5.d_2) p2;
        // Both branches are identical. kind changes behaviour only in s.
        switch (kind) {
            case 0:
                {
                    UpdateListSuspend task = (UpdateListSuspend) this.p(scope, completion);
                    t5.m_2 unit = t5.m_2.a;
                    task.s(unit);
                    return unit;
                }
            default:
                {
                    UpdateListSuspend task = (UpdateListSuspend) this.p(scope, completion);
                    t5.m_2 unit = t5.m_2.a;
                    task.s(unit);
                    return unit;
                }
        }
    }

    @Override
    public final x5.d_2 p(Object value, x5.d_2 completion) {
        // The copy keeps kind, so a kind 0 task stays guarded by the listId check.
        switch (this.kind) {
            case 0:
                {
                    String sourceText = this.title;
                    return new UpdateListSuspend(this.viewModel, this.chapterId, sourceText, completion, 0);
                }
            default:
                {
                    String sourceText = this.title;
                    return new UpdateListSuspend(this.viewModel, this.chapterId, sourceText, completion, 1);
                }
        }
    }

    @Override
    public final Object s(Object result) {
        switch (this.kind) {
            case 0:
                {
                    m6.e_2.X(result);
                    String sourceText = this.chapterId;
                    ReaderViewModel viewModel = this.viewModel;
                    // The search runs once, before the retry loop, so retries reuse the same
                    // results.
                    List search = ReaderViewModel.search(viewModel, sourceText);
                    u6.m0_2 state = viewModel.state;
                    Object prevValue;
                    ReaderState readerState;
                    do {
                        Object value;
                        prevValue = value = state.getValue();
                        readerState = (ReaderState) value;
                        // The check is made again against each fresh read. If listId does not
                        // match, the value read is passed back unchanged.
                        if (h6.k_2.a(readerState.listId, title)) {
                            readerState = ReaderState.copy(readerState, null, null, null, null, null, null, false,
                                    null, search, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null,
                                    null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0,
                                    false, 0L, null, null, false, null, null, null, -257, 4095);
                        }
                    } while (!state.h(prevValue, readerState));
                    search.size();
                    return t5.m_2.a;
                }
            default:
                {
                    m6.e_2.X(result);
                    String sourceText = this.chapterId;
                    ReaderViewModel viewModel = this.viewModel;
                    // No listId check here, so these results replace the list whatever list is
                    // currently shown.
                    List search = ReaderViewModel.search(viewModel, sourceText);
                    u6.m0_2 state = viewModel.state;
                    Object value;
                    while (!state.h(value = state.getValue(),
                            ReaderState.copy((ReaderState) value, null, null, null, null, null, null, false, null,
                            search, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null,
                            null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null,
                            false, null, null, null, -257, 4095))) {}
                    search.size();
                    return t5.m_2.a;
                }
        }
    }
}
