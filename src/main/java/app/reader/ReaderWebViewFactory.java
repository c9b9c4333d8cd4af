/*
 * Builds and configures the WebView the reader page runs in, given a Context. invoke creates the
 * view and sets its WebSettings. It then registers a ReaderBridge, built from the book id, a
 * ReaderEventHandler over the stored callbacks and states, and a ValueProducer, as a JavaScript
 * interface. Finally it installs a ReaderWebViewClient, stores the view in webViewRef and starts
 * loading the stored URL.
 */
package app.reader;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.webkit.WebViewAssetLoader;
import app.data.ReaderController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderWebViewFactory implements Function1 {
   public final String bookId;
   public final String url;
   public final Handler handler;
   public final long delayMillis;
   public final Function2 onPageFinished;
   public final Function0 onGoBack;
   public final Function0 onGoForward;
   public final Function1 onLoadError;
   public final Function1 onRenderError;
   public final MutableState webViewState;
   public final MutableState loadingState;
   public final String userAgent;
   public final WebViewAssetLoader navigator;
   public final ReaderController tracker;
   public final MutableState webViewRef;

   public ReaderWebViewFactory(String bookId, String url, Handler handler, long delayMillis, Function2 onPageFinished, Function0 onGoBack, Function0 onGoForward, Function1 onLoadError, Function1 onRenderError, MutableState webViewState, MutableState loadingState, String userAgent, WebViewAssetLoader navigator, ReaderController tracker, MutableState webViewRef) {
      this.bookId = bookId;
      this.url = url;
      this.handler = handler;
      this.delayMillis = delayMillis;
      this.onPageFinished = onPageFinished;
      this.onGoBack = onGoBack;
      this.onGoForward = onGoForward;
      this.onLoadError = onLoadError;
      this.onRenderError = onRenderError;
      this.webViewState = webViewState;
      this.loadingState = loadingState;
      this.userAgent = userAgent;
      this.navigator = navigator;
      this.tracker = tracker;
      this.webViewRef = webViewRef;
   }

   @Override
   public final Object invoke(Object arg) {
      Context ctx = (Context)arg;
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      WebView webView = new WebView(ctx);
      // -1 for both dimensions is MATCH_PARENT, so the view fills its container.
      webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      WebSettings webSettings = webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(webSettings, "getSettings(...)");
      // JavaScript and DOM storage are turned on for the page, while file and content URL access
      // stay off.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      // -1 is LOAD_DEFAULT, the normal cache policy.
      webSettings.setCacheMode(-1);
      webSettings.setAllowFileAccess(false);
      webSettings.setAllowContentAccess(false);
      webSettings.setMediaPlaybackRequiresUserGesture(true);
      // Text zoom is pinned at 100 percent and every zoom and wide-viewport option is off, so the
      // user cannot rescale the page.
      webSettings.setTextZoom(100);
      webSettings.setUseWideViewPort(false);
      webSettings.setLoadWithOverviewMode(false);
      webSettings.setBuiltInZoomControls(false);
      webSettings.setDisplayZoomControls(false);
      webSettings.setSupportZoom(false);
      // This is a static switch, so it applies to every WebView in the process, not only this one.
      WebView.setWebContentsDebuggingEnabled(false);
      // The handler must exist before the bridge that wraps it.
      ReaderEventHandler eventHandler = new ReaderEventHandler(this.bookId, this.handler, this.delayMillis, this.onPageFinished, this.onGoBack, this.onGoForward, this.onLoadError, this.onRenderError, this.url, this.webViewState, this.loadingState);
      ValueProducer messageHandler = new ValueProducer(0, this.userAgent);
      // Added before loadUrl, since an injected object appears only in pages loaded after the
      // call.
      webView.addJavascriptInterface(new ReaderBridge(this.bookId, eventHandler, messageHandler), "KetabnowAndroid");
      // 0 is LAYER_TYPE_NONE.
      webView.setLayerType(0, null);
      webView.setWebViewClient(new ReaderWebViewClient(this.navigator, this.tracker));
      // Stored before loading starts, so code holding webViewRef can reach the view at once; the
      // tag records the URL it was created for.
      this.webViewRef.setValue(webView);
      webView.setTag(this.url);
      webView.loadUrl(this.url);
      return webView;
   }
}
