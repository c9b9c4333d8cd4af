package app.reader2;

import java.util.List;

import model.BookConfig;
import model.ReaderSession;
import model.SettingsStore;
import navigator.ReadiumNavigatorBridge;

/**
 * Resets the reader view: empty HTML under the fixed app-assets base URL, no title, and no
 * listener target.
 */
public final class LoadAssetsSuspend extends z5.i_2 implements g6.e_2 {
    public final ReaderViewModel viewModel;
    public final boolean enabled;
    public final ReadiumNavigatorBridge listener;
    public final ReaderSession config;
    public final String baseUrl;
    public final SettingsStore source;
    public final BookConfig request;
    public final List items;

    public LoadAssetsSuspend(ReaderViewModel viewModel, boolean enabled, ReadiumNavigatorBridge listener,
                             ReaderSession config, String baseUrl, SettingsStore source, BookConfig request,
                             List items, x5.d_2 completion) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.listener = listener;
        this.config = config;
        this.baseUrl = baseUrl;
        this.source = source;
        this.request = request;
        this.items = items;
        super(2, completion);
    }

    @Override
    public final Object d(Object p1, Object p2) {
        LoadAssetsSuspend task = (LoadAssetsSuspend) this.p((r6.x_2) p1, (x5.d_2) p2);
        t5.m_2 unit = t5.m_2.a;
        task.s(unit);
        return unit;
    }

    @Override
    public final x5.d_2 p(Object value, x5.d_2 completion) {
        BookConfig request = this.request;
        List items = this.items;
        // Each call returns a new instance that carries the same captured values.
        return new LoadAssetsSuspend(this.viewModel, this.enabled, this.listener, this.config,
                                     this.baseUrl, this.source, request, items, completion);
    }

    @Override
    public final Object s(Object result) {
        m6.e_2.X(result);
        boolean enabled = this.enabled;
        ReaderViewModel viewModel = this.viewModel;
        // The HTML is replaced before the title and listener target are cleared.
        viewModel.loadHtml("", "https://appassets.androidplatform.net/kbf/", enabled);
        viewModel.setTitle(null);
        this.listener.setTarget(null);
        return t5.m_2.a;
    }
}
