/*
 * Checks parseReaderEvent, which turns a JSON message from the page script into a typed event. It
 * yields a PageChanged with its page numbers, locator, label, source and the raw text, or an
 * UnknownPayload that carries the event's type name. Malformed JSON throws JSONException instead
 * of returning a result.
 */
package app.reader3

import app.reader.PageChanged
import app.reader.UnknownPayload
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParseReaderEventTest {
    @Test
    fun pageScriptEventsBecomeTypedEvents() {
        val raw = """{"type":"pageChanged","page":3,"pageCount":10,"locator":{"href":"p3.html"},"displayPageLabel":"iii","source":"swipe"}"""
        val page = parseReaderEvent(raw) as PageChanged
        assertEquals(listOf(3, 10), listOf(page.page, page.pageCount))
        assertEquals("""{"href":"p3.html"}""", page.locatorJson)
        assertEquals("iii", page.displayPageLabel)
        assertEquals("swipe", page.source)
        // rawPayload is the exact input string, so it compares equal to raw.
        assertEquals(raw, page.rawPayload)

        // Without a page number the zero-based source index counts, and a source page count below 1 is clamped to 1.
        val fromIndex = parseReaderEvent("""{"event_type":"page_changed","sourcePageIndex":4,"sourcePageCount":0,"source":" "}""") as PageChanged
        // Index 4 plus one gives page 5, and sourcePageCount 0 is raised to 1.
        assertEquals(listOf(5, 1), listOf(fromIndex.page, fromIndex.pageCount))
        // A source of only whitespace is read as absent.
        assertNull(fromIndex.source)

        // With no type field, the name field supplies the type.
        assertEquals("tocEntriesLinked", (parseReaderEvent("""{"name":"tocEntriesLinked"}""") as UnknownPayload).type)
        // A blank type falls back to the name unknown.
        assertEquals("unknown", (parseReaderEvent("""{"type":" "}""") as UnknownPayload).type)
    }

    @Test(expected = JSONException::class)
    fun malformedJsonIsRejected() {
        parseReaderEvent("{\"type\":\"pageChanged\",")
    }
}
