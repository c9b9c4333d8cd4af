/*
 * Serves reader content through an asset loader and runs a script built from the reader controller
 * after each page load. Every intercepted request is handed to the asset loader. Every finished
 * page triggers WebViewScripts.prepare and then evaluates WebViewScripts.script for the same
 * controller.
 */
package app.reader;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;
import app.data.ReaderController;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderWebViewClient extends WebViewClient {
    public final WebViewAssetLoader router;
    public final ReaderController controller;

    public ReaderWebViewClient(WebViewAssetLoader resourceRouter, ReaderController readerController) {
        super();
        this.router = resourceRouter;
        this.controller = readerController;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        super.onPageFinished(webView, str);
        ReaderController readerController = this.controller;
        // prepare runs once before the script is evaluated, and again through ScriptResultCallback
        // mode 0 when the evaluation returns its result.
        WebViewScripts.prepare(readerController);
        webView.evaluateJavascript(WebViewScripts.script(readerController), new ScriptResultCallback(readerController, 0));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Uri url = webResourceRequest.getUrl();
        // The asset loader answers a request whose URL matches one of its paths; a null return
        // lets the WebView load the request itself.
        return this.router.shouldInterceptRequest(url);
    }
}
