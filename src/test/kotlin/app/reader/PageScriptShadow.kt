package app.reader

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Runs the page-script stand-in (stubs/app/reader/PageScript.kt) in Robolectric's WebView, which runs no JavaScript:
 * a load of the reader URL starts it (as the page would, after the load), and each evaluated script is handed to it.
 * Registered for every test in robolectric.properties.
 */
@Implements(WebView::class)
class PageScriptShadow : ShadowWebView() {
    @RealObject private lateinit var view: WebView
    var script: PageScript? = null
        private set

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        val bridge = getJavascriptInterface("KetabnowAndroid") as? ReaderBridge ?: return
        if (!url.startsWith(READER_BASE_URL)) return
        Handler(Looper.getMainLooper()).post { PageScript(view, webViewClient, bridge).also { script = it }.load(url) }
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        this.script?.evaluate(script)
        callback?.onReceiveValue(null)
    }
}
