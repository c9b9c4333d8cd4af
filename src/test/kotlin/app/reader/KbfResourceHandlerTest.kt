/*
 * Builds the reader WebView with ReaderWebViewFactory and routes /kbf/ requests through a
 * KbfResourceHandler that reads its package state from a mutable field. The test calls the WebView
 * client's shouldInterceptRequest directly with a GET for the reader URL, so no page load is
 * needed. The X-Pagewise-Kbf-Source response header shows which package was served.
 */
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
    /**
     * The handler reads this field through its lambda on each request, so reassigning it in a test
     * changes what the handler sees.
     */
    private var state = ReaderPackageState("book", 1, 1, false)
    private val loader = WebViewAssetLoader.Builder()
        .addPathHandler("/kbf/", KbfResourceHandler(context, store) { state })
        .build()
    private val view = ReaderWebViewFactory(
        "book", READER_URL, Handler(Looper.getMainLooper()), 0L, { _: Any?, _: Any? -> }, {}, {}, { _: Any? -> },
        { _: Any? -> }, mutableStateOf<Any?>(false), mutableStateOf<Any?>(false), "root-key", loader, ReaderController(),
        mutableStateOf<Any?>(null),
    ).invoke(context) as WebView

    /**
     * A minimal sub-resource GET with no headers, handed straight to the client.
     */
    private fun request(url: String) = shadowOf(view).webViewClient.shouldInterceptRequest(view, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    // (The bundled package, served while the full copy is not preferred, with or without its file, runs through the app
    // whenever a test opens the book; the licence server stand-in refuses every key, so the app never prefers it.)
    @Test
    fun aPreferredFullPackageIsServedOnceItsFileExists() {
        state = ReaderPackageState("book", 1, 1, true)
        // The full package is preferred but its file does not exist yet, so the bundled package is
        // served.
        assertEquals("bundled-free-kbf", request(READER_URL)!!.responseHeaders["X-Pagewise-Kbf-Source"])
        // Writes the file for the same book and versions as the state, so the next request serves
        // it.
        store.getBookFile(1, 1, "book").writeBytes(byteArrayOf(1, 2, 3))
        val response = request(READER_URL)!!
        assertEquals("private-full-kbf", response.responseHeaders["X-Pagewise-Kbf-Source"])
        // The response body is exactly the written file's bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3), response.data.readBytes())
    }
}
