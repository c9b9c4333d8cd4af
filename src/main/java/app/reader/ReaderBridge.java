/*
 * Receives calls from the reader page's script through a JavaScript interface and turns them into
 * ReaderEvent callbacks on the main thread. Payloads are parsed on the calling thread. A parsed
 * event is posted to mainHandler and then passed to callbacks; a parse failure goes, together with
 * its payload, to eventSink instead. Ready calls are posted the same way, and getRootKeyB64
 * returns the provider's value to the page.
 */
package app.reader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.reader3.ReaderUtilsKt;
import core.ResultValue;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReaderBridge {
    public final ReaderEventHandler callbacks;
    public final Function2 eventSink;
    public final Function0 rootKeyProvider;
    public final Handler mainHandler;

    // Event type name sets; the results are not kept.
    static {
        CollectionUtils.setOf(new String[]{"imageLoaded", "image_loaded", "savedHighlightsApplied", "saved_highlights_applied", "tocEntriesLinked", "toc_entries_linked"});
        CollectionUtils.setOf(new String[]{"imageLoaded", "image_loaded", "savedHighlightsApplied", "saved_highlights_applied", "tocEntriesLinked", "toc_entries_linked", "settingsApplied", "settings_applied"});
    }

    public ReaderBridge(String logTag, ReaderEventHandler callbacks, Function0 rootKeyProvider) {
        this.callbacks = callbacks;
        this.eventSink = new ReaderEventErrorHandler();
        this.rootKeyProvider = rootKeyProvider;
        // Bound to the main looper so that callbacks run on the UI thread rather than on the
        // bridge thread that calls the annotated methods.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public final String getRootKeyB64() {
        String value = (String) rootKeyProvider.invoke();
        // A null from the provider becomes an empty string for the page.
        return value == null ? "" : value;
    }

    @JavascriptInterface
    public final void onReaderEvent(String payload) {
        Object result;
        Object parsed;
        try {
            // Any throwable from parsing is captured as a failure value and is not thrown back
            // into the page's script.
            result = ReaderUtilsKt.parseReaderEvent(payload);
            parsed = result;
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        // Only a successful parse is posted, and the event is dispatched later, after this method
        // returns.
        if (!(parsed instanceof Result.Failure)) {
            final ReaderEvent event = (ReaderEvent) parsed;
            mainHandler.post(new Runnable() {
                public final void run() { dispatchEvent(callbacks, event); }
            });
        }
        // On failure, the raw payload and the error go to eventSink, which here is a
        // ReaderEventErrorHandler.
        Throwable th = ResultValue.exceptionOrNull(parsed);
        if (th != null) {
            eventSink.invoke(payload, th);
        }
    }

    @JavascriptInterface
    public final void onReaderReady() {
        mainHandler.post(new Runnable() {
            public final void run() { dispatchReady(callbacks); }
        });
    }

    private static void dispatchEvent(ReaderEventHandler callbacks, ReaderEvent event) {
        callbacks.invoke(event);
    }

    private static void dispatchReady(ReaderEventHandler callbacks) {
        // The page script's ready call carries no payload; it reaches the handler as a ReaderReady event.
        callbacks.invoke(new ReaderReady(""));
    }
}
