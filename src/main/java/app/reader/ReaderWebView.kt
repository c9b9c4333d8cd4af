package app.reader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewAssetLoader
import app.data.ReaderController
import app.ui.composeWith
import kotlinx.coroutines.CoroutineScope

/** Where the reader page is served from: KbfResourceHandler answers every request under this path with the package. */
const val READER_BASE_URL = "https://appassets.androidplatform.net/kbf/"

/**
 * Hosts the reader's WebView, built by ReaderWebViewFactory for the package [documentKey] at [initialPage] (content
 * version) and [initialFragment] (key version); with [hasAnchor] (a root key, [anchorId]) the full package is served
 * where it exists. Once the page script has opened the book it calls [onBridgeReady], and each navigation request
 * (a new [navigationToken]: [currentPage], the anchor [fontFamily], the locator [highlightId], the search text
 * [searchQuery]) goes to the page as PageNavigationScript's message; [settings] are handed to the page again once it
 * has opened the book and whenever they change.
 * Page reports go to [onMetrics], taps to [onTap], the locked page to [onLicenseCheck], errors to [onEvent] and every
 * event to [onSelection] (the app's event handler).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ReaderWebView(
    documentKey: String?, initialPage: Int, initialFragment: Int, hasAnchor: Boolean, settings: ReaderController,
    anchorId: String?, currentPage: Int?, pageCount: Int?, renderToken: Long, fontFamily: String?, highlightId: String?,
    searchQuery: String?, themeIndex: Int, navigationTarget: String?, navigationToken: Long, settleToken: Long,
    annotations: List<*>, modifier: Modifier, onTap: () -> Any?, onMetrics: (Any?, Any?) -> Any?, onBridgeReady: () -> Any?,
    onLicenseCheck: () -> Any?, onEvent: ((Any?) -> Any?)?, onSelection: (Any?) -> Any?, composer: Composer, changed: Int,
    changed1: Int, changed2: Int,
) = composeWith(composer) {
    val context = LocalContext.current
    val bookId = documentKey ?: ""
    val packageState = remember { mutableStateOf<Any?>(null) }
    packageState.value = ReaderPackageState(bookId, initialPage, initialFragment, hasAnchor)
    val shown = remember { mutableStateOf<Any?>(false) }
    val opened = remember { mutableStateOf<Any?>(false) }
    val webView = remember { mutableStateOf<Any?>(null) }
    val lastRequestId = remember { mutableStateOf<Any?>(0L) }
    val lastKey = remember { mutableStateOf<Any?>(null) }
    val url = "$READER_BASE_URL$bookId.kbf?v=$initialPage&k=$initialFragment"
    val factory = remember(url) {
        val loader = WebViewAssetLoader.Builder()
            .addPathHandler("/kbf/", KbfResourceHandler(context, BookFileStore(context), ReaderStateLambda(packageState, 0)))
            .build()
        ReaderWebViewFactory(bookId, url, Handler(Looper.getMainLooper()), 0L, onMetrics, onLicenseCheck, onTap, onEvent ?: {},
            onSelection, shown, opened, anchorId, loader, settings, webView)
    }
    AndroidView(
        factory = factory as (Context) -> WebView,
        modifier = modifier,
        update = { view -> ReaderAction(url, shown, opened, 0).invoke(view) },
    )
    LaunchedEffect(opened.value) { if (opened.value == true) onBridgeReady() }
    LaunchedEffect(opened.value, navigationToken) {
        val navigate = PageNavigationScript(currentPage, fontFamily, highlightId, searchQuery, navigationToken, pageCount,
            opened, lastRequestId, lastKey, webView, null)
        (navigate as suspend CoroutineScope.() -> Any?)(this)
    }
    LaunchedEffect(settings, opened.value) {
        (webView.value as WebView?)?.evaluateJavascript(WebViewScripts.script(settings), ScriptResultCallback(settings, 0) as ValueCallback<String>)
    }
}
