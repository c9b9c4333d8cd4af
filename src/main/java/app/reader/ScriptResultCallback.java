/*
 * Receives a WebView script result and calls WebViewScripts.prepare on the stored controller for
 * every mode value.
 */
package app.reader;

import android.webkit.ValueCallback;

import app.data.ReaderController;

public final class ScriptResultCallback implements ValueCallback {
    public final int mode;
    public final ReaderController controller;

    public ScriptResultCallback(ReaderController readerController, int i) {
        this.mode = i;
        this.controller = readerController;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        ReaderController readerController = this.controller;
        // Mode 0, which ReaderWebViewClient passes, and every other mode run the same call, so
        // mode does not change the behaviour.
        switch (i) {
            case 0:
                WebViewScripts.prepare(readerController);
                break;
            default:
                WebViewScripts.prepare(readerController);
                break;
        }
    }
}
