package app.reader;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import controller.ReaderController;
import h6.k_2;
import p4.b_2;
import p4.c_2;
import p4.d_2;

/**
 * Routes reader resource requests to interceptors and injects the reader script once a page
 * finishes.
 */
public final class ReaderWebViewClient extends WebViewClient {
    public final d_2 router;
    public final ReaderController controller;

    public ReaderWebViewClient(d_2 resourceRouter, ReaderController readerController) {
        super();
        this.router = resourceRouter;
        this.controller = readerController;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        k_2.e(webView, "view");
        super.onPageFinished(webView, str);
        ReaderController readerController = this.controller;
        // Preparation runs before the script is injected and runs again from the callback once the
        // script returns.
        WebViewScripts.prepare(readerController);
        webView.evaluateJavascript(WebViewScripts.script(readerController), new ScriptResultCallback(readerController, 0));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        k_2.e(webView, "view");
        k_2.e(webResourceRequest, "request");
        Uri url = webResourceRequest.getUrl();
        ArrayList routes = this.router.a;
        int size = routes.size();
        int i = 0;
        WebResourceResponse response;
        while (true) {
            b_2 interceptor = null;
            response = null;
            if (i >= size) {
                return response;
            }
            Object item = routes.get(i);
            i++;
            c_2 route = (c_2) item;
            String path = route.b;
            // Only https URLs match a route. The authority must equal the route host and the path
            // must start with the route path.
            if (!url.getScheme().equals("http") && (url.getScheme().equals("http") || url.getScheme().equals("https"))
                    && url.getAuthority().equals(route.a) && url.getPath().startsWith(path)) {
                interceptor = route.c;
            }
            if (interceptor == null) {
                continue;
            }
            // The route path is stripped through replaceFirst, so it is read as a regular
            // expression. For example, "/book/" applied to "/book/ch1.html" passes on "ch1.html".
            response = interceptor.a(url.getPath().replaceFirst(path, ""));
            // Routes are tried in list order, and the first non-null response wins. A null return
            // lets the WebView load the request itself.
            if (response != null) {
                break;
            }
        }
        return response;
    }
}
