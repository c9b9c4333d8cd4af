package app.reader

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.data.ReaderController
import app.ui.composeWith

/**
 * Hosts the reader's WebView: loads the document at [documentKey] (again only when it changes, see ReaderAction kind 0)
 * and, once a load has finished, calls [onBridgeReady]. The remaining arguments are the reading state the page script
 * is driven with; they are taken here so that a change of any of them recomposes the view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ReaderWebView(
    documentKey: String?, initialPage: Int, initialFragment: Int, hasAnchor: Boolean, settings: ReaderController,
    anchorId: String?, currentPage: Int?, pageCount: Int?, renderToken: Long, fontFamily: String?, highlightId: String?,
    searchQuery: String?, themeIndex: Int, navigationTarget: String?, navigationToken: Long, settleToken: Long,
    annotations: List<*>, modifier: Modifier, onTap: () -> Any?, onMetrics: (Any?, Any?) -> Any?, onBridgeReady: () -> Any?,
    onLicenseCheck: () -> Any?, onEvent: ((Any?) -> Any?)?, onSelection: (Any?) -> Any?, composer: Composer, changed: Int,
    changed1: Int, changed2: Int,
) = composeWith(composer) {
    val pageLoaded = remember { mutableStateOf<Any?>(false) }
    val bridgeReady = remember { mutableStateOf<Any?>(false) }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                this.settings.javaScriptEnabled = true
                this.settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        pageLoaded.value = true
                    }
                }
            }
        },
        modifier = modifier,
        update = { view -> if (documentKey != null) ReaderAction(documentKey, pageLoaded, bridgeReady, 0).invoke(view) },
    )
    LaunchedEffect(pageLoaded.value) {
        if (pageLoaded.value == true && bridgeReady.value != true) {
            bridgeReady.value = true
            onBridgeReady()
        }
    }
}
