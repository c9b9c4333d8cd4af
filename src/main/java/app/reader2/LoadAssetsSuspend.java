/*
 * Coroutine body that resets the reader to a blank page. It loads empty HTML against a constant
 * base URL, clears the view model's title and detaches the navigator bridge's target, in that
 * order. invoke builds a fresh copy through create and runs its body directly with Unit, so the
 * work finishes before invoke returns and the caller always gets Unit back.
 */
package app.reader2;

import java.util.List;

import app.bridge.ReadiumNavigatorBridge;
import app.data.BookConfig;
import app.reader.ReaderPackageState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import model.SettingsStore;
import kotlin.ResultKt;

public final class LoadAssetsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderViewModel viewModel;
    public final boolean enabled;
    public final ReadiumNavigatorBridge listener;
    public final ReaderPackageState config;
    public final String baseUrl;
    public final SettingsStore source;
    public final BookConfig request;
    public final List items;

    public LoadAssetsSuspend(ReaderViewModel viewModel, boolean enabled, ReadiumNavigatorBridge listener,
                             ReaderPackageState config, String baseUrl, SettingsStore source, BookConfig request,
                             List items, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.listener = listener;
        this.config = config;
        this.baseUrl = baseUrl;
        this.source = source;
        this.request = request;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance is made for each call so that each run has its own completion. p1 is
        // handed to create, which does not keep it.
        LoadAssetsSuspend task = (LoadAssetsSuspend) this.create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BookConfig request = this.request;
        List items = this.items;
        return new LoadAssetsSuspend(this.viewModel, this.enabled, this.listener, this.config,
                                     this.baseUrl, this.source, request, items, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here before the reader is
        // touched.
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        ReaderViewModel viewModel = this.viewModel;
        // The enabled flag is passed through as the third argument; the HTML itself is the empty
        // string.
        viewModel.loadHtml("", "https://appassets.androidplatform.net/kbf/", enabled);
        viewModel.setTitle(null);
        // The bridge target is cleared last, after the title, so the bridge stops pointing at
        // anything only once the page has been reset.
        this.listener.setTarget(null);
        return Unit.INSTANCE;
    }
}
