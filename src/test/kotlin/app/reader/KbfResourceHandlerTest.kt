package app.reader

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.webkit.WebViewAssetLoader
import app.data.ReaderController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private const val READER_URL = "https://appassets.androidplatform.net/kbf/book_free.kbf"

@RunWith(RobolectricTestRunner::class)
class KbfResourceHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = BookFileStore(context)
    private var state = ReaderPackageState("book", 1, 1, false)
    private val loader = WebViewAssetLoader.Builder()
        .addPathHandler("/kbf/", KbfResourceHandler(context, store) { state })
        .build()
    private val view = ReaderWebViewFactory(
        "book", READER_URL, Handler(Looper.getMainLooper()), 0L, { _: Any?, _: Any? -> }, {}, {}, { _: Any? -> },
        { _: Any? -> }, mutableStateOf<Any?>(false), mutableStateOf<Any?>(false), "root-key", loader, ReaderController(),
        mutableStateOf<Any?>(null),
    ).invoke(context) as WebView

    private fun request(url: String) = shadowOf(view).webViewClient.shouldInterceptRequest(view, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun readerWebViewIsServedTheBundledPackage() {
        assertEquals(READER_URL, shadowOf(view).lastLoadedUrl)
        assertEquals("root-key", (shadowOf(view).getJavascriptInterface("KetabnowAndroid") as ReaderBridge).getRootKeyB64())
        val response = request(READER_URL)!!
        assertEquals("application/octet-stream", response.mimeType)
        assertEquals("bundled-free-kbf", response.responseHeaders["X-Pagewise-Kbf-Source"])
        assertEquals("no-store, no-cache, must-revalidate", response.responseHeaders["Cache-Control"])
        assertArrayEquals(context.assets.open("book/book_free.kbf").readBytes(), response.data.readBytes())
        // Plain http and other paths are left to the WebView.
        assertNull(request("http://appassets.androidplatform.net/kbf/book_free.kbf"))
        assertNull(request("https://appassets.androidplatform.net/other/book_free.kbf"))
        // Once the page has loaded, the settings script is injected.
        shadowOf(view).webViewClient.onPageFinished(view, READER_URL)
        assertTrue(shadowOf(view).lastEvaluatedJavascript.contains("ketabnow.android.settings"))
    }

    @Test
    fun downloadedFullPackageIsServedOnlyWhenPreferred() {
        store.getBookFile(1, 1, "book").writeBytes(byteArrayOf(1, 2, 3))
        assertEquals("bundled-free-kbf", request(READER_URL)!!.responseHeaders["X-Pagewise-Kbf-Source"])
        state = ReaderPackageState("book", 1, 1, true)
        val response = request(READER_URL)!!
        assertEquals("private-full-kbf", response.responseHeaders["X-Pagewise-Kbf-Source"])
        assertArrayEquals(byteArrayOf(1, 2, 3), response.data.readBytes())
    }
}
