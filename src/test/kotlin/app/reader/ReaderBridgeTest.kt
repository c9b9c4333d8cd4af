/*
 * Feeds raw page-script JSON and the ready call into ReaderBridge and checks what reaches
 * ReaderEventHandler. The bridge only posts the work to the main looper, so nothing arrives until
 * the looper is idled. The handler's callbacks record into the test's fields: the page listener,
 * the tap counter, the event mirror and the ready state. Malformed JSON is logged with its
 * exception and reaches no callback.
 */
package app.reader

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReaderBridgeTest {
    private val pages = mutableListOf<List<Any?>>()
    private var taps = 0
    private val mirrored = mutableListOf<Any?>()
    private val ready = mutableStateOf<Any?>(false)
    /**
     * The callbacks record every page listener call as a (page, count) pair, count taps, and
     * collect each mirrored event. The shared ready state turns true on the ready call.
     */
    private val handler = ReaderEventHandler(
        "book", Handler(Looper.getMainLooper()), 0L, { page: Any?, count: Any? -> pages += listOf(page, count) }, {}, { taps++ },
        {}, { event: Any? -> mirrored += event }, "url", mutableStateOf<Any?>(false), ready,
    )
    /**
     * The key provider always returns the same fixed string; these events never depend on it.
     */
    private val bridge = ReaderBridge("tag", handler) { "key" }

    @Test
    fun pageScriptEventsReachTheHandlerOnTheMainLooper() {
        bridge.onReaderEvent("""{"type":"pageChanged","page":3,"pageCount":10,"locatorJson":"{}"}""")
        bridge.onReaderEvent("""{"type":"pageChanged","page":4,"pageCount":10,"source":"native"}""")
        bridge.onReaderEvent("""{"type":"reader_tap"}""")
        bridge.onReaderReady()
        // Nothing has run yet, because each call only posts to the main looper.
        assertTrue(mirrored.isEmpty())

        // Running the posted work delivers the four calls in the order they were made.
        shadowOf(Looper.getMainLooper()).idle()
        // Only a page change with no source goes to the page listener; every event is mirrored.
        assertEquals(listOf(listOf<Any?>(3, 10)), pages)
        assertEquals(1, taps)
        assertEquals(true, ready.value)
        // The mirror sees the events as typed objects, which is why their class names can be
        // compared.
        assertEquals(listOf("PageChanged", "PageChanged", "ReaderTapped", "ReaderReady"), mirrored.map { it!!.javaClass.simpleName })
    }

    @Test
    fun malformedJsonGoesToTheErrorSinkOnly() {
        bridge.onReaderEvent("{not json")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mirrored.isEmpty())
        // The failure is looked for under the tag the script interface is registered as, not the
        // bridge's constructor tag. The log entry must carry both the raw input and a throwable.
        assertTrue(ShadowLog.getLogsForTag("KetabnowAndroid").any { it.msg.contains("{not json") && it.throwable != null })
    }
}
