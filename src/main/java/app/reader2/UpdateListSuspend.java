/*
 * Coroutine body that searches the view model's anchors using chapterId and stores the hits in the
 * reader state. Kind 0 writes the hits only while the state's pendingSearch still equals title, so
 * a result for an older query is dropped. Kind 1 writes them regardless of pendingSearch. invoke
 * takes the same steps for both kinds: it makes a copy through create and runs its body directly
 * with Unit, so the search and the write finish before invoke returns.
 */
package app.reader2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ReaderViewModel viewModel;
    /**
     * This is the text passed to searchAnchors.
     */
    public final String chapterId;
    /**
     * In kind 0 it is compared with pendingSearch to detect a stale result; kind 1 does not read
     * it.
     */
    public final String title;

    /**
     * kind is the last parameter but is stored first. create passes 0 for kind 0 and 1 for
     * anything else, so a copy of any nonzero kind runs the kind-1 branch.
     */
    public UpdateListSuspend(ReaderViewModel viewModel, String chapterId, String title, Continuation completion,
                             int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
        this.chapterId = chapterId;
        this.title = title;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (kind) {
            case 0:
                {
                    UpdateListSuspend task = (UpdateListSuspend) this.create(scope, completion);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    UpdateListSuspend task = (UpdateListSuspend) this.create(scope, completion);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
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
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                {
                    ResultKt.throwOnFailure(result);
                    String sourceText = this.chapterId;
                    ReaderViewModel viewModel = this.viewModel;
                    // The search runs once per run, before the state loop, so a retry only
                    // re-checks pendingSearch and never repeats the search.
                    List search = ReaderViewModel.searchAnchors(viewModel, sourceText);
                    MutableStateFlow state = viewModel._state;
                    Object prevValue;
                    ReaderState readerState;
                    do {
                        Object value;
                        prevValue = value = state.getValue();
                        readerState = (ReaderState) value;
                        // When the check fails, the same state object is set back, so
                        // compareAndSet succeeds without changing anything and the stale hits are
                        // discarded.
                        if (Intrinsics.areEqual(readerState.pendingSearch, title)) {
                            readerState = ReaderState.copy(readerState, null, null, null, null, null, null, false,
                                    null, search, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null,
                                    null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0,
                                    false, 0L, null, null, false, null, null, null, -257, 4095);
                        }
                    } while (!state.compareAndSet(prevValue, readerState));
                    search.size();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    String sourceText = this.chapterId;
                    ReaderViewModel viewModel = this.viewModel;
                    List search = ReaderViewModel.searchAnchors(viewModel, sourceText);
                    MutableStateFlow state = viewModel._state;
                    Object value;
                    // The empty-bodied loop retries the copy until no other writer has changed the
                    // state between the read and the set.
                    while (!state.compareAndSet(value = state.getValue(),
                            ReaderState.copy((ReaderState) value, null, null, null, null, null, null, false, null,
                            search, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null,
                            null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null,
                            false, null, null, null, -257, 4095))) {}
                    search.size();
                    return Unit.INSTANCE;
                }
        }
    }
}
