/*
 * Coroutine body that fills the view model's extracted anchor list and then reapplies any pending
 * query. The flags choose the source: useCache reads cached assets from the settings store, and
 * otherwise forceRefresh with non-null bytes parses those bytes. Every other combination gives an
 * empty list. A failure while loading or parsing is caught and replaced by the empty list, so
 * applyPendingQuery still runs after an error. invoke runs a fresh copy through create, so the
 * body completes before invoke returns.
 */
package app.reader2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import model.SettingsStore;
import kotlin.Result;
import kotlin.ResultKt;

public final class LoadChaptersSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the value it receives; invokeSuspend does not read it.
     */
    public Object result;
    public final ReaderViewModel viewModel;
    public final String source;
    public final boolean useCache;
    public final boolean forceRefresh;
    public final byte[] bytes;

    public LoadChaptersSuspend(ReaderViewModel viewModel, String source, boolean useCache, boolean forceRefresh,
                               byte[] bytes, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.source = source;
        this.useCache = useCache;
        this.forceRefresh = forceRefresh;
        this.bytes = bytes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadChaptersSuspend task = (LoadChaptersSuspend) this.create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        boolean forceRefresh = this.forceRefresh;
        byte[] bytes = this.bytes;
        LoadChaptersSuspend task = new LoadChaptersSuspend(this.viewModel, this.source, this.useCache, forceRefresh,
                bytes, completion);
        task.result = value;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object outcomeIn) {
        ResultKt.throwOnFailure(outcomeIn);
        ReaderViewModel viewModel = this.viewModel;
        SettingsStore settingsStore = viewModel.settingsStore;
        List empty = CollectionsKt.emptyList();
        Object assets = empty;
        Object loaded;
        // On success, the labeled block jumps past the failure wrapping. When the block ends,
        // loaded holds either a List or a Result.Failure.
        load: {
            Throwable error;
            List list;
            // useCache takes priority over forceRefresh: when both are true, the cache is read and
            // the bytes are never parsed.
            if (!useCache) {
                if (forceRefresh) {
                    byte[] data = bytes;
                    // If forceRefresh is set but there are no bytes, the result is the empty list
                    // rather than an error.
                    if (data != null) {
                        try {
                            list = settingsStore.parseAssets(data);
                            loaded = list;
                            list.size();
                            break load;
                        } catch (Throwable thrown) {
                            error = thrown;
                        }
                        loaded = ResultKt.createFailure(error);
                    } else {
                        loaded = empty;
                    }
                } else {
                    loaded = empty;
                }
            } else {
                try {
                    list = settingsStore.loadCachedAssets();
                    loaded = list;
                    list.size();
                    break load;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                loaded = ResultKt.createFailure(error);
            }
        }
        // Only a load without failure replaces the empty default in assets. A failure keeps the
        // empty list, and its message is not stored anywhere.
        Throwable failure = loaded instanceof Result.Failure ? ((Result.Failure) loaded).exception : null;
        if (failure == null) {
            assets = loaded;
        } else {
            failure.getMessage();
        }
        List list = (List) assets;
        // An empty result is stored as null, so this body never leaves an empty list in
        // viewModel.extractedAnchors.
        viewModel.extractedAnchors = !list.isEmpty() ? list : null;
        list.isEmpty();
        // This runs after the anchors are assigned, so the pending query sees the new list, or
        // null.
        viewModel.applyPendingQuery();
        return Unit.INSTANCE;
    }
}
