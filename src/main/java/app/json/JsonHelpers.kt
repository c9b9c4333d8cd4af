package app.json

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.util.packInts
import app.reader.BookLoader
import org.json.JSONObject

// Readers of the page script's event JSON. Each alias list accepts the camelCase and snake_case keys the script sends.

/** The trimmed value of the first key that is not blank, or "" when none is. */
fun JSONObject.optFirstString(vararg keys: String): String = BookLoader.optFirstNonBlank(this, *keys) ?: ""

/** The first key holding a number or a numeric string, as an Int. */
fun JSONObject.optFirstInt(vararg keys: String): Int? =
    firstValue(keys) { (it as? Number)?.toInt() ?: (it as? String)?.trim()?.toIntOrNull() }

fun JSONObject.optFirstFloat(vararg keys: String): Float? =
    firstValue(keys) { (it as? Number)?.toFloat() ?: (it as? String)?.trim()?.toFloatOrNull() }

fun JSONObject.optFirstBoolean(vararg keys: String): Boolean? =
    firstValue(keys) { it as? Boolean ?: (it as? String)?.trim()?.toBooleanStrictOrNull() }

/** The one-based page number. */
fun JSONObject.optPageIndex(): Int? = optFirstInt("page", "pageNumber", "page_number")

fun JSONObject.optPageCount(): Int? = optFirstInt("pageCount", "page_count", "totalPages", "total_pages")

/** The locator as JSON text: an embedded "locator" object, else a locator given as a string. */
fun JSONObject.optLocator(): String? =
    optJSONObject("locator")?.toString() ?: optFirstString("locatorJson", "locator_json", "locator").ifBlank { null }

fun JSONObject.optFragmentId(): String? = optFirstString("anchor", "fragment", "fragmentId", "fragment_id").ifBlank { null }

fun JSONObject.optQuery(): String? = optFirstString("query", "searchQuery", "search_query").ifBlank { null }

fun JSONObject.optMessage(default: String): String = optFirstString("message", "error").ifBlank { default }

/** TextRange(start, end) in its packed Long form. */
fun textRangeOf(start: Int, end: Int): Long = TextRange(start, end).let { packInts(it.start, it.end) }

private inline fun <T> JSONObject.firstValue(keys: Array<out String>, convert: (Any) -> T?): T? {
    for (key in keys) {
        if (isNull(key)) continue
        convert(get(key))?.let { return it }
    }
    return null
}
