package app.reader2;

import java.util.List;

import model.SettingsStore;

/**
 * Loads the asset list from the cache or by parsing the given bytes, stores it on the view model,
 * then runs applyPendingQuery.
 */
public final class LoadChaptersSuspend extends z5.i_2 implements g6.e_2 {
    public Object result;
    public final ReaderViewModel viewModel;
    public final String source;
    public final boolean useCache;
    public final boolean forceRefresh;
    public final byte[] bytes;

    public LoadChaptersSuspend(ReaderViewModel viewModel, String source, boolean useCache, boolean forceRefresh,
                               byte[] bytes, x5.d_2 completion) {
        this.viewModel = viewModel;
        this.source = source;
        this.useCache = useCache;
        this.forceRefresh = forceRefresh;
        this.bytes = bytes;
        super(2, completion);
    }

    @Override
    public final Object d(Object p1, Object p2) {
        LoadChaptersSuspend task = (LoadChaptersSuspend) this.p((r6.x_2) p1, (x5.d_2) p2);
        t5.m_2 unit = t5.m_2.a;
        task.s(unit);
        return unit;
    }

    @Override
    public final x5.d_2 p(Object value, x5.d_2 completion) {
        boolean forceRefresh = this.forceRefresh;
        byte[] bytes = this.bytes;
        LoadChaptersSuspend task = new LoadChaptersSuspend(this.viewModel, this.source, this.useCache, forceRefresh,
                bytes, completion);
        task.result = value;
        return task;
    }

    @Override
    public final Object s(Object outcomeIn) {
        m6.e_2.X(outcomeIn);
        ReaderViewModel viewModel = this.viewModel;
        SettingsStore settingsStore = viewModel.settingsStore;
        u5.u_2 empty = u5.u_2.d;
        Object assets = empty;
        Object loaded;
        load: {
            Throwable error;
            List list;
            // useCache wins. Without it, bytes are parsed only when forceRefresh is set and bytes
            // is non-null. Every other case gives the empty list.
            if (!useCache) {
                if (forceRefresh) {
                    byte[] data = bytes;
                    if (data != null) {
                        // Any Throwable from parsing is caught here, so a parse failure never
                        // escapes this body.
                        try {
                            list = settingsStore.parseAssets(data);
                            loaded = list;
                            list.size();
                            break load;
                        } catch (Throwable thrown) {
                            error = thrown;
                        }
                        loaded = m6.e_2.C(error);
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
                loaded = m6.e_2.C(error);
            }
        }
        // On failure the message is read and discarded, and assets stays the empty list.
        Throwable failure = t5.j_2.a(loaded);
        if (failure == null) {
            assets = loaded;
        } else {
            failure.getMessage();
        }
        List list = (List) assets;
        // An empty result is stored as null, so this body never leaves an empty list in
        // viewModel.assets.
        viewModel.assets = !list.isEmpty() ? list : null;
        list.isEmpty();
        // applyPendingQuery runs on every path, including after a load failure.
        viewModel.applyPendingQuery();
        return t5.m_2.a;
    }
}
