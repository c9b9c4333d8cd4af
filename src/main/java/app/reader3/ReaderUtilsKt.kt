/*
 * Turns JSON reader events into typed ReaderEvent objects, derives keys from locator JSON, checks
 * page numbers typed into the page navigator, finds a metadata entry in a mapped table-directory
 * binary and moves a text range after a deletion, beside small index, map, array and coroutine
 * helpers. Each function that takes both a composer and a changed mask may poll arguments through
 * composer.d to composer.h, takes the composer.N() branch when its masked pattern matches and
 * composer.z() is true, and ends by storing a restart object of its original arguments in
 * composer.t()?.d. ReaderScreen stacks ReaderWebView with LoadingOverlay or PurchaseOverlay, and
 * PageNavigator builds the label map and the input and error holders that submitPageNumber's
 * parameters mirror.
 */
@file:JvmName("ReaderUtilsKt")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.reader3

import android.content.Context
import androidx.compose.ui.Modifier as FillElement
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalContext
import app.book.OffsetTransform
import app.book.PublisherInfo
import app.data.ReaderController as ReaderSettings
import app.bridge.ReadiumNavigatorBridge as ReadiumBridge
import app.cover.BookCardContent
import app.cover.BookCardRestart
import app.cover.BookHomeContent
import app.cover.BookHomeRestart
import app.reader.ReaderMode as HomeTab
import app.cover.MenuItemRestart
import app.cover.SectionHeaderRestart
import app.cover.ToggleContent
import app.json.optFirstBoolean
import app.json.optFirstFloat
import app.json.optFirstInt
import app.json.optFirstString
import app.json.optFragmentId
import app.json.optLocator
import app.json.optMessage
import app.json.optPageCount
import app.json.optPageIndex
import app.json.optQuery
import app.json.textRangeOf
import app.pager.BarInteractionCallback
import app.pager.ChromeAction
import app.pager.LabelContent
import app.pager.PageMetricsCallback
import app.pager.PageNavigatorContent
import app.pager.PageNavigatorRestart
import app.pager.PurchaseOverlayContent
import app.pager.PurchaseOverlayRestart
import app.pager.ReaderScreenRestart
import app.pager.ToggleButtonRestart
import app.pager.TopBarContent
import app.pager.TopBarRestart
import app.reader.AnnotationChanged
import app.reader.BookOpened
import app.reader.BookmarkChanged
import app.reader.ChapterSelected
import app.reader.DebugLog
import app.reader.ErrorEvent
import app.reader.FootnoteClosedEvent
import app.reader.FootnoteOpenedEvent
import app.reader.ImageMissingEvent
import app.reader.LicenseRejectedEvent
import app.reader.LicenseVerified
import app.reader.LockedPageReached
import app.reader.NavigationRequested
import app.reader.NavigationSettled
import app.reader.PageChanged as PageChangedEvent
import app.reader.PrintedPage as PageLabel
import app.reader.PageRendered
import app.reader.ReaderEvent
import app.reader.ReaderReady
import app.reader.ReaderTapped
import app.reader.ReaderWebView
import app.reader.SearchRequested
import app.reader.SearchResultSelected
import app.reader.SearchResultsReady
import app.reader.SettingsChanged
import app.reader.SheetContainer
import app.reader.ValueProducer as SingleCaptureAction
import app.reader.ReaderStateLambda as StateToggleAction
import app.reader.TextSelected
import app.reader.ReaderAction as TripleCaptureCallback
import app.reader.UnknownPayload as UnknownReaderEvent
import app.reader2.ConstantSupplier as InitialValueFactory
import app.reader2.PublisherLinkAction
import app.ui.DismissAction
import app.ui.HtmlContent
import app.ui.HtmlRestart
import app.ui.IconButtonRestart
import app.ui.IconContent
import app.ui.IconLabelContent
import app.ui.IssueDialogRestart
import app.ui.IssueReportContent
import app.ui.LoadingRestart
import app.ui.ScreenRestartScope
import app.ui.SlotContent
import app.ui.TitleContent
import app.ui.TitleRestart
import g1.u0_2
import ir.ketabnow.book.mobtakerab_riazy1.R
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import k0.a6_2
import k0.b3_2
import k0.b6_2
import k0.k4_2
import k0.l4_2
import k0.o5_2
import k0.p2_2
import k0.r1_2
import k0.x5_2
import k0.y3_2
import n0.j2_2
import n0.s0_2
import n0.y0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q.a1_2
import q.b1_2
import q.z0_2
import s.d1_2
import s.l0_2
import s.n0_2
import z1.g1_2
import androidx.compose.foundation.layout.a
import g6.*
import k0.*
import n0.*
import o.*
import q.*
import r6.*
import s1.*
import t5.*
import v0.*
import w0.*
import w6.*
import x5.*
import z0.*
import z5.*
import kotlin.math.roundToLong

// PageLabel is PrintedPage: a page's printed number and label, and whether they are printed on it.
private val PageLabel.isPrinted: Boolean get() = visible
/**
 * Both accessors return the raw values even when visible is false; every reader of them in this
 * file tests isPrinted before trusting printedNumber or printedLabel.
 */
private val PageLabel.printedNumber: Int? get() = number
private val PageLabel.printedLabel: String? get() = label

/**
 * Attaches exception to e1 as a suppressed throwable and does nothing when both are the same
 * object, because Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
 */
fun addSuppressedSafe(e1: Throwable, exception: Throwable) {
    if (e1 !== exception) {
        val apiLevel = c6.a_2.a
        // Old platforms lack Throwable.addSuppressed, so it is called reflectively there
        if (apiLevel != null && apiLevel < 19) {
            // On this path the call goes through b6.a_2.a, and when that is null nothing is
            // attached at all.
            b6.a_2.a?.invoke(e1, exception)
        } else {
            // Reached when apiLevel is null or 19 and above.
            e1.addSuppressed(exception)
        }
    }
}

/**
 * Accepts 0 until size, so with size 3 the indexes 0, 1 and 2 pass while 3 and -1 throw; size 0
 * rejects every index.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkElementIndex, index equal to size is accepted, the position just past the last
 * element: with size 3, index 3 passes and 4 throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so fromIndex 0, toIndex 6, size 5 throws
 * IndexOutOfBoundsException while fromIndex 3, toIndex 1, size 5 throws IllegalArgumentException;
 * an empty range such as 2 to 2 passes both checks.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Orders null before any non-null value and returns 0 for the same reference, including two nulls;
 * otherwise first's compareTo decides, so values of unrelated types can fail with
 * ClassCastException inside compareTo. submitPageNumber relies on it for printed numbers and page
 * keys.
 */
@Suppress("UNCHECKED_CAST")
fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return 1
    return (first as Comparable<Any>).compareTo(second)
}

/**
 * Builds a y0_2 through the same n0.d_2.N call that PageNavigator uses for its input and error
 * holders, here with t5.m_2.a as the first argument and s0_2.f in place of s0_2.i.
 */
fun createInvalidationState(): y0_2 {
    return n0.d_2.N(t5.m_2.a, s0_2.f)
}

/**
 * Two routes: a block that is a z5.a_2 builds the result itself through p; any other block is
 * wrapped in y5.b_2 or y5.c_2 depending on completion.h(). The two wrappers take their arguments
 * in different orders, and only y5.c_2 also receives the context.
 */
fun createCoroutineUnintercepted(block: g6.e_2, receiver: x5.d_2, completion: x5.d_2): x5.d_2 {
    if (block is z5.a_2) {
        return block.p(receiver, completion)
    } else {
        val context = completion.h()
        // The test uses identity, so only that exact x5.j_2.d instance selects y5.b_2; any other
        // context, even an equal one, selects y5.c_2.
        if (context === x5.j_2.d) {
            return y5.b_2(block, completion, receiver)
        } else {
            return y5.c_2(completion, context, block, receiver)
        }
    }
}

/**
 * A null from the map alone is ambiguous, so containsKey is consulted only then: for a map holding
 * "a" to null, key "a" returns null while key "b" throws NoSuchElementException.
 */
fun getValueOrThrow(map: HashMap<Any?, Any?>, key: Any?): Any? {
    val value = map[key]
    if (value == null && !map.containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value
}

/**
 * Picks the 5-bit group of index starting at bit shift, always in 0..31: index 1000 gives 8 with
 * shift 0 and 31 with shift 5, since 1000 is 31 * 32 + 8.
 */
fun indexSegment(index: Int, shift: Int): Int {
    return (index shr shift) and 31
}

/**
 * Returns continuation itself unless it is a z5.c_2. For a z5.c_2 the first call looks up x5.e_2.d
 * in impl.h(), wraps impl in w6.h_2 when an x5.f_2 is found, and stores the outcome in impl.f, so
 * later calls return the stored object without another lookup.
 */
fun intercepted(continuation: x5.d_2): x5.d_2 {
    val impl = continuation as? z5.c_2 ?: return continuation
    val cached = impl.f
    if (cached != null) return cached
    val interceptor = impl.h().E(x5.e_2.d) as x5.f_2?
    val result: x5.d_2 = if (interceptor != null) w6.h_2(interceptor as r6.t_2, impl) else impl
    impl.f = result
    return result
}

/**
 * Returns a capacity for expectedSize entries at a 0.75 load factor: 2 gives 3, 3 gives 5 (3 /
 * 0.75 + 1), and 10 gives 14 (14.33 truncated). Negative input is returned unchanged, and from
 * 1073741824 upward Int.MAX_VALUE is returned instead of the float formula.
 */
fun mapCapacity(expectedSize: Int): Int {
    if (expectedSize < 0) return expectedSize
    return if (expectedSize < 3) expectedSize + 1 else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt() else Int.MAX_VALUE
}

/**
 * Keeps the order of first appearance: for (a,1), (b,2), (a,3) the result is {a=3, b=2}, because a
 * later pair overwrites the value while a LinkedHashMap keeps the key's first position. With no
 * pairs the shared u5.v_2.d is returned, the same object pairsToMap and toReadOnlyMap return for
 * size 0.
 */
fun mapOfPairs(vararg pairs: t5.g_2): Map<*, *> {
    if (pairs.size > 0) {
        val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
        putPairs(map, pairs)
        return map
    }
    return u5.v_2.d
}

/**
 * With no others the fold returns first unchanged; maxOfValues(3, 7, 5) runs 3, then 7, then stays
 * 7.
 */
fun maxOfValues(first: Int, vararg others: Int): Int =
    others.fold(first) { acc, i -> maxOf(acc, i) }

/**
 * JSONException comes from the JSONObject constructor when rawJson is not a JSON object; the
 * org.json optString, optJSONArray and optJSONObject reads below return defaults instead of
 * throwing. Every event keeps rawJson, and each name is matched exactly and case-sensitively,
 * mostly in both snake_case and camelCase forms.
 */
@Throws(JSONException::class)
fun parseReaderEvent(rawJson: String): ReaderEvent {
    val json = JSONObject(rawJson)
    // optString yields an empty string for a missing key, so each later key is tried only when the
    // earlier one is absent or blank; {"event_type":"pageChanged","name":"x"} resolves to
    // pageChanged.
    val name = json.optString("type")
        .ifBlank { json.optString("event_type") }
        .ifBlank { json.optString("name") }

    // Seven names lead to ErrorEvent, and any name not listed, blank included, falls through to
    // UnknownReaderEvent at the end, where blank becomes "unknown".
    return when (name) {
        "reader_ready", "readerReady" -> ReaderReady(rawJson)

        "book_opened", "bookOpened" -> BookOpened(rawJson)
        "book_open_failed", "bookOpenFailed",
        "reader_error", "readerError",
        "error", "package_download_failed",
        "packageDownloadFailed" -> ErrorEvent(
            json.optMessage("KBF reader error"),
            rawJson,
        )
        "license_verified", "licenseVerified" -> LicenseVerified(rawJson)
        "license_rejected", "licenseRejected" -> LicenseRejectedEvent(
            json.optMessage("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u06a9\u062a\u0627\u0628 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f."),
            rawJson,
        )

        "page_changed", "pageChanged" -> {
            // Falls back to the zero-based source index when no page number is given
            val visualPage = json.optPageIndex()
                ?: json.optFirstInt("sourcePageIndex", "source_page_index", "pageIndex", "page_index")?.let { it + 1 }
                ?: 1
            // A present sourcePageCount is clamped to at least 1, so 0 or -3 become 1; when
            // neither it nor optPageCount gives a value the total is 0. Example: with optPageIndex
            // returning null, source_page_index 4 and source_page_count 10 give page 5 of 10.
            val visualTotal = json.optFirstInt("sourcePageCount", "source_page_count")?.let { if (it >= 1) it else 1 }
                ?: json.optPageCount()
                ?: 0
            // Optional text fields go through takeIf isNotBlank, so a blank string reaches
            // PageChangedEvent as null; integer fields stay null when none of their keys yields a
            // value.
            PageChangedEvent(
                visualPage,
                visualTotal,
                json.optFirstInt("sourcePageNumber", "source_page_number", "physicalPageNumber", "physical_page_number"),
                json.optFirstInt("displayPageNumber", "display_page_number"),
                json.optFirstString("displayPageLabel", "display_page_label").takeIf { it.isNotBlank() },
                json.optFirstBoolean("pageNumberVisible", "page_number_visible"),
                json.optLocator(),
                json.optFirstInt("visualPageIndex", "visual_page_index", "appPage", "app_page"),
                json.optFirstInt("visualPageCount", "visual_page_count"),
                json.optFirstString("visualPageId", "visual_page_id"),
                json.optFirstInt("fragmentIndex", "fragment_index"),
                json.optFirstInt("fragmentCount", "fragment_count"),
                json.optFirstString("source", "actionSource", "action_source").takeIf { it.isNotBlank() },
                rawJson,
            )
        }
        "page_rendered", "pageRendered" -> PageRendered(
            json.optPageIndex(),
            json.optPageCount(),
            rawJson,
        )
        "navigation_settled", "navigationSettled" -> NavigationSettled(
            json.optPageIndex(),
            json.optFirstInt("pageIndex", "page_index", "targetIndex", "target_index"),
            json.optLocator(),
            rawJson,
        )
        "navigation_requested", "navigationRequested" -> NavigationRequested(
            json.optPageIndex(),
            json.optFirstInt("pageIndex", "page_index", "targetIndex", "target_index"),
            json.optFirstString("action", "direction").takeIf { it.isNotBlank() },
            rawJson,
        )
        "locked_page_reached", "lockedPageReached" -> LockedPageReached(
            json.optPageIndex(),
            rawJson,
        )

        "reader_tap", "readerTap",
        "reader_tapped", "readerTapped" -> ReaderTapped(rawJson)

        "reader_text_selected", "readerTextSelected", "text_selected", "textSelected" -> TextSelected(
            json.optFirstString("quote", "selectedText", "selected_text", "text"),
            json.optFirstString("normalizedQuote", "normalized_quote", "normalizedText", "normalized_text").takeIf { it.isNotBlank() },
            json.optPageIndex(),
            json.optFirstInt("sourcePageNumber", "source_page_number"),
            json.optFirstString("blockId", "block_id", "pageBlockId", "page_block_id", "sourceBlockId", "source_block_id").takeIf { it.isNotBlank() },
            json.optFragmentId(),
            json.optFirstString("contextBefore", "context_before", "selectionTextBefore", "selection_text_before").takeIf { it.isNotBlank() },
            json.optFirstString("contextAfter", "context_after", "selectionTextAfter", "selection_text_after").takeIf { it.isNotBlank() },
            json.optFirstInt("startOffset", "start_offset", "selectionStart", "selection_start"),
            json.optFirstInt("endOffset", "end_offset", "selectionEnd", "selection_end"),
            json.optFirstFloat("rectX", "rect_x", "x"),
            json.optFirstFloat("rectY", "rect_y", "y"),
            json.optLocator(),
            rawJson,
        )

        "annotation_added", "annotationAdded",
        "annotation_removed", "annotationRemoved",
        "annotation_changed", "annotationChanged" -> {
            // An explicit action or state wins; otherwise the resolved event name is used as is,
            // so {"type":"annotationRemoved"} gives the action annotationRemoved rather than a
            // snake_case form.
            val action = json.optFirstString("action", "state").takeIf { it.isNotBlank() } ?: name
            AnnotationChanged(
                action,
                json.optPageIndex(),
                json.optFirstString("quote", "selectedText", "selected_text", "text"),
                json.optFirstString("note", "body", "comment"),
                json.optFirstString("color", "highlightColor", "highlight_color"),
                json.optLocator(),
                rawJson,
            )
        }
        "bookmark_added", "bookmarkAdded",
        "bookmark_removed", "bookmarkRemoved",
        "bookmark_changed", "bookmarkChanged" -> {
            // Same rule as annotations: action or state when non-blank, else the resolved event
            // name such as bookmark_added.
            val action = json.optFirstString("action", "state").takeIf { it.isNotBlank() } ?: name
            BookmarkChanged(
                action,
                json.optPageIndex(),
                json.optFirstString("title"),
                json.optLocator(),
                json.optFirstBoolean("isBookmarked", "bookmarked", "value"),
                rawJson,
            )
        }

        "searchRequested", "search_requested" -> SearchRequested(
            json.optQuery(),
            rawJson,
        )
        "search_results_ready", "searchResultsReady" -> {
            // A missing query becomes an empty string here, unlike SearchRequested, which passes
            // the optQuery result through unchanged.
            val query = json.optQuery() ?: ""
            // results is stored as JSON text; optJSONArray returns null both when the key is
            // missing and when it holds a non-array, and either case yields "[]".
            val resultsJson = json.optJSONArray("results")?.toString() ?: "[]"
            SearchResultsReady(query, resultsJson, rawJson)
        }
        "search_result_selected", "searchResultSelected" -> SearchResultSelected(
            json.optPageIndex(),
            json.optQuery(),
            json.optFragmentId(),
            json.optLocator(),
            rawJson,
        )

        "chapter_selected", "chapterSelected" -> ChapterSelected(
            json.optFirstString("chapterId", "chapter_id", "id"),
            json.optFirstString("title", "chapterTitle", "chapter_title"),
            json.optFragmentId(),
            json.optPageIndex(),
            json.optLocator(),
            rawJson,
        )

        "font_size_changed", "fontSizeChanged",
        "theme_changed", "themeChanged",
        "native_settings_changed", "nativeSettingsChanged",
        "settings_changed", "settingsChanged" -> {
            // When settings is absent or not an object, the whole payload is handed on, including
            // its type field.
            val settingsObj = json.optJSONObject("settings") ?: json
            SettingsChanged(settingsObj, rawJson)
        }

        "footnote_opened", "footnoteOpened" -> FootnoteOpenedEvent(
            json.optPageIndex(),
            json.optFirstString("footnoteId", "footnote_id", "id"),
            json.optFirstString("footnoteLabel", "footnote_label", "footnoteDisplayNumber", "footnote_display_number", "displayNumber", "number", "footnoteNumber", "footnote_number"),
            json.optFirstString("footnoteText", "footnote_text", "text", "content"),
            rawJson,
        )

        "footnote_closed", "footnoteClosed" -> FootnoteClosedEvent(
            json.optFirstString("footnoteId", "footnote_id", "id"),
            rawJson,
        )

        "image_missing", "imageMissing" -> ImageMissingEvent(
            json.optFirstString("assetId", "asset_id", "id"),
            json.optFirstString("src", "url"),
            rawJson,
        )
        "debug_log", "debugLog" -> DebugLog(
            json.optMessage("KBF debug log"),
            rawJson,
        )
        else -> UnknownReaderEvent(if (name.isBlank()) "unknown" else name, rawJson)
    }
}

/**
 * Puts each pair's d as key and e as value in array order, so a repeated key ends with its last
 * value.
 */
fun putPairs(map: HashMap<Any?, Any?>, pairs: Array<out t5.g_2>) {
    for (pair in pairs) {
        map[pair.d] = pair.e
    }
}

/**
 * Reads a table directory: 4 skipped bytes, an unsigned 16-bit table count, 6 skipped bytes, then
 * 16-byte records of tag, 4 skipped bytes, offset and 4 more skipped bytes. The matching record's
 * offset leads to a block whose entries are searched for the two tags below, and the first match
 * is wrapped in a t3.b_2. Every other outcome throws IOException.
 */
@Throws(IOException::class)
fun readMetadata(buffer: MappedByteBuffer): t3.b_2 {
    // duplicate shares the bytes but has its own position and byte order, so the changes below
    // leave the caller's buffer untouched; reading starts at the buffer's current position.
    val data = buffer.duplicate()
    data.order(ByteOrder.BIG_ENDIAN)
    data.position(data.position() + 4)
    // Masked to read the count as unsigned, 0..65535; more than 100 tables is treated as
    // unreadable.
    val tableCount = data.getShort().toInt() and 0xffff
    if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    data.position(data.position() + 6)
    var metaOffset = -1L
    for (i in 0 until tableCount) {
        val tag = data.getInt()
        data.position(data.position() + 4)
        // Offsets are read as unsigned 32-bit values, so a stored 0xFFFFFFF0 becomes 4294967280
        // rather than -16.
        val offset = data.getInt().toLong() and 0xffffffffL
        data.position(data.position() + 4)
        // 'meta' table
        if (tag == 1835365473) {
            metaOffset = offset
            break
        }
    }
    // A directory without the matching tag leaves metaOffset at -1 and falls through to the
    // IOException at the end.
    if (metaOffset != -1L) {
        // The net effect is position = metaOffset, an absolute offset from the start of the
        // buffer.
        data.position(data.position() + (metaOffset - data.position()).toInt())
        // 12 header bytes of the block are skipped before its entry count; each entry then takes
        // 12 bytes: tag, offset, and an int that is read and discarded.
        data.position(data.position() + 12)
        val groupCount = data.getInt().toLong() and 0xffffffffL
        var i = 0
        while (i < groupCount) {
            val tag = data.getInt()
            val dataOffset = data.getInt().toLong() and 0xffffffffL
            data.getInt()
            // 'Emji' or 'emji' metadata entry
            if (tag != 1164798569 && tag != 1701669481) {
                // Only non-matching entries advance i; a match returns from inside the loop.
                i++
                continue
            }
            // Entry offsets are relative to the block start, so the absolute position is
            // metaOffset plus dataOffset.
            data.position((dataOffset + metaOffset).toInt())
            val table = t3.b_2()
            // Reads from here on are little-endian; the switch happens on data itself, which is
            // also the buffer stored in table.g.
            data.order(ByteOrder.LITTLE_ENDIAN)
            // The int at the current position is an offset relative to that position: at position
            // 200 holding 16, rootOffset is 216.
            val rootOffset = data.getInt(data.position()) + data.position()
            table.g = data
            table.d = rootOffset
            // table.e is rootOffset minus the signed int stored at rootOffset, so 216 holding 10
            // gives 206, and table.f is the short read at that position.
            table.e = rootOffset - data.getInt(rootOffset)
            table.f = (table.g as ByteBuffer).getShort(table.e).toInt()
            return table
        }
    }
    throw IOException("Cannot read metadata.")
}

/**
 * Builds href|title|fragments|progression, so locators agreeing on those four parts share a key
 * and all other fields are ignored. Null or blank input gives null; text that fails to parse, or
 * any exception inside runCatching, gives the trimmed text itself. Example:
 * {"href":"c1.xhtml","locations":{"progression":0.1234,"fragments":["p3"," "]}} gives
 * c1.xhtml||p3|123, with the missing title empty and the blank fragment dropped.
 */
fun locatorKey(jsonText: String?): String? {
    val sourceText = jsonText?.trim()?.toString()
    val safeSourceText = sourceText.orEmpty()
    if (safeSourceText.isBlank()) return null

    return safeSourceText
        .runCatching {
            val root = JSONObject(this)
            val href = root.optString("href").trim().toString()
            val title = root.optString("title").trim().toString()
            val locations = root.optJSONObject("locations")
            // A missing, non-numeric, NaN or infinite progression leaves the last field empty, so
            // such keys end with a bare separator.
            val progression = locations
                ?.optDouble("progression", Double.NaN)
                ?.takeIf { !it.isNaN() && !it.isInfinite() }
            val fragments = parseFragments(locations?.optJSONArray("fragments"))

            buildString {
                append(href)
                append('|')
                append(title)
                append('|')
                // Fragments are joined with commas, so the list [a, b] and a single fragment "a,b"
                // produce the same key part.
                append(fragments.joinToString(","))
                append('|')
                // The progression is scaled by 1000 before roundToLong, so 0.25 passes 250.0.
                append(progression?.let { (it * 1000.0).roundToLong().toString() } ?: "")
            }
        }
        .getOrElse { safeSourceText }
}

/**
 * Trims each entry read by optString and drops blank ones, keeping order; a null array gives an
 * empty list.
 */
fun parseFragments(array: JSONArray?): List<String> {
    if (array == null) return emptyList()

    val values = mutableListOf<String>()

    for (index in 0 until array.length()) {
        val value = array.optString(index).trim().toString()
        if (value.isNotBlank()) {
            values.add(value)
        }
    }

    return values
}

/**
 * Nulls indexes fromIndex until toIndex, end excluded; fromIndex >= toIndex changes nothing, and
 * an index outside the array throws from the array access.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    var index = fromIndex
    while (index < toIndex) {
        array[index] = null
        index++
    }
}

/**
 * Bit 0x40 of defaults discards bringIntoViewSpec and passes null instead. The overscroll effect
 * is a q.f_2 built from the context and the value read from a1_2.a when that value is non-null,
 * and the fixed q.y0_2.f otherwise; each branch opens a composer.S group with its own key and
 * closes it with composer.p(false).
 */
fun scrollableWithOverscroll(
    modifier: z0.o_2,
    state: d1_2,
    orientation: n0_2,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: l0_2?,
    interactionSource: u.i_2?,
    bringIntoViewSpec: y.j_2?,
    composer: n0.p_2,
    defaults: Int,
): z0.o_2 {
    val spec = if ((defaults and 0x40) != 0) null else bringIntoViewSpec
    val context = composer.k(LocalContext) as Context
    val overscrollConfig = composer.k(a1_2.a) as z0_2?
    val overscrollEffect: b1_2
    if (overscrollConfig != null) {
        composer.S(1586021609)
        // The stored q.f_2 is rebuilt when composer.f returns true for context or
        // overscrollConfig, or when composer.I() returns n0.l_2.a; otherwise the stored one is
        // reused.
        val invalid = composer.f(context) or composer.f(overscrollConfig)
        var cached = composer.I()
        if (invalid || cached === n0.l_2.a) {
            cached = q.f_2(context, overscrollConfig)
            composer.c0(cached)
        }
        overscrollEffect = cached as q.f_2
        composer.p(false)
    } else {
        composer.S(1586120933)
        composer.p(false)
        overscrollEffect = q.y0_2.f
    }
    val vertical = n0_2.Vertical
    // In right-to-left layouts horizontal scrolling keeps the requested direction
    val reverse = if ((composer.k(g1_2.l) as t2.k_2) == t2.k_2.Rtl && orientation != vertical) reverseDirection else !reverseDirection
    return androidx.compose.foundation.gestures.a_2.b(
        modifier.b(if (orientation == vertical) q.q_2.c else q.q_2.b).b(overscrollEffect.e()),
        state, orientation, overscrollEffect, enabled, reverse, flingBehavior, interactionSource, spec,
    )
}

/**
 * Runs block at once with coroutine as its last argument, turning a thrown exception into an
 * r6.o_2 holding it. A COROUTINE_SUSPENDED result is returned as is; any other result goes to
 * coroutine.X, whose answer r6.z_2.e also maps to COROUTINE_SUSPENDED, an r6.o_2 answer rethrows
 * its a, and anything else is unwrapped by r6.z_2.u.
 */
fun startUndispatchedOrReturn(coroutine: w6.r_2, receiver: w6.r_2, block: g6.e_2): Any? {
    val result: Any? = try {
        block.d(receiver, coroutine)
    } catch (e: Throwable) {
        r6.o_2(e, false)
    }
    if (result === y5.a_2.COROUTINE_SUSPENDED) {
        return y5.a_2.COROUTINE_SUSPENDED
    }
    val state = coroutine.X(result)
    if (state === r6.z_2.e) {
        return y5.a_2.COROUTINE_SUSPENDED
    }
    if (state is r6.o_2) {
        throw state.a
    }
    return r6.z_2.u(state)
}

/**
 * Each element must be a t5.g_2, otherwise the cast throws ClassCastException. Size 0 gives the
 * shared u5.v_2.d, size 1 an immutable Collections.singletonMap, and larger lists a LinkedHashMap
 * in list order where a repeated key keeps its last value.
 */
fun pairsToMap(list: ArrayList<*>): Map<*, *> {
    return when (list.size) {
        0 -> u5.v_2.d
        1 -> {
            val pair = list[0] as t5.g_2
            Collections.singletonMap(pair.d, pair.e)
        }
        else -> {
            val map = LinkedHashMap<Any?, Any?>(mapCapacity(list.size))
            for (item in list) {
                val pair = item as t5.g_2
                map[pair.d] = pair.e
            }
            map
        }
    }
}

/**
 * Sizes 0 and 1 give the same shapes as pairsToMap; two or more entries are copied into a new
 * LinkedHashMap in the source's iteration order, so later changes to map do not show in the
 * result.
 */
fun toReadOnlyMap(map: Map<*, *>): Map<*, *> {
    return when (map.size) {
        0 -> u5.v_2.d
        1 -> map.entries.iterator().next().run { Collections.singletonMap(key, value) }
        else -> toMutableMap(map)
    }
}

fun toMutableMap(map: Map<*, *>): LinkedHashMap<Any?, Any?> =
    LinkedHashMap(map)

/**
 * Splits value into its upper and lower 32 bits for i7.l_2.b, the reverse of packInts:
 * 0x0000000500000007 passes 5 and 7. The lower half keeps its bit pattern, so 0xFFFFFFFF there
 * becomes -1.
 */
fun repackLong(value: Long): Long =
    i7.l_2.b((value shr 32).toInt(), (value and 0xFFFFFFFFL).toInt())

/**
 * start and end come from target through h2.i0.e and h2.i0.d, and the same accessors are read from
 * deleted; h2.i0.c(deleted) is the amount subtracted when positions move back. Outcomes: a target
 * before deleted is unchanged, one after it shifts both ends, one fully covered collapses to
 * deleted's start, and partial overlaps trim or shift one side.
 */
fun updateRangeAfterDelete(target: Long, deleted: Long): Long {
    var start = h2.i0.e(target)
    var end = h2.i0.d(target)
    // Overlap test: deleted starts before target ends and target starts before deleted ends.
    // Target 10..20 and deleted 20..25 do not overlap, because both comparisons are strict.
    if (h2.i0.e(deleted) < h2.i0.d(target) && h2.i0.e(target) < h2.i0.d(deleted)) {
        if (h2.i0.e(deleted) <= h2.i0.e(target) && h2.i0.d(target) <= h2.i0.d(deleted)) {
            // target lies fully inside the deleted range
            start = h2.i0.e(deleted)
            end = start
        } else if (h2.i0.e(target) <= h2.i0.e(deleted) && h2.i0.d(deleted) <= h2.i0.d(target)) {
            // deleted lies inside target, so only end moves: with target 10..20 and deleted
            // 12..15, end drops by h2.i0.c(deleted).
            end -= h2.i0.c(deleted)
        } else {
            val deletedStart = h2.i0.e(deleted)
            // Target 10..20 with deleted 15..25 takes the first branch since 15 > 10, and end
            // becomes 15; deleted 5..12 takes the second, so start becomes 5 and end drops by
            // h2.i0.c(deleted).
            if (start >= h2.i0.d(deleted) || deletedStart > start) {
                end = h2.i0.e(deleted)
            } else {
                start = h2.i0.e(deleted)
                end -= h2.i0.c(deleted)
            }
        }
    } else if (end > h2.i0.e(deleted)) {
        start -= h2.i0.c(deleted)
        end -= h2.i0.c(deleted)
    }
    return textRangeOf(start, end)
}

/**
 * Polls publisher, onMenu and onBack only; onSearch reaches just the restart object. The skip test
 * (dirty and 0x2093) == 8338 needs the 2, 128 and 8192 bits those three polls add when composer.f
 * or composer.h return false, plus bit 16 and a clear bit 0, which only changed can supply.
 */
fun PublisherScreen(publisher: PublisherInfo?, onMenu: g6.a_2, onSearch: g6.a_2, onBack: g6.a_2, composer: n0.p_2, changed: Int) {
    composer.U(1361994248)
    val dirty = changed or (if (composer.f(publisher)) 4 else 2) or (if (composer.h(onMenu)) 256 else 128) or
        (if (composer.h(onBack)) 16384 else 8192)
    if ((dirty and 0x2093) == 8338 && composer.z()) {
        composer.N()
    } else {
        val uriHandler = composer.k(g1_2.p) as z1.w0_2
        val title = publisher?.title?.takeIf { it.isNotBlank() }
            ?: "".ifBlank { "\u062f\u0631\u0628\u0627\u0631\u0647 \u0646\u0627\u0634\u0631" }
        val subtitle = publisher?.subtitle?.takeIf { it.isNotBlank() }
        val icon = a.a_2.x()
        composer.S(160140893)
        // The link action is rebuilt when (dirty and 0xe) == 4, the bit composer.f(publisher) adds
        // on true, when composer.h(uriHandler) returns true, or when composer.I() returns
        // n0.l_2.a.
        val invalid = ((dirty and 0xe) == 4) or composer.h(uriHandler)
        var cached = composer.I()
        if (invalid || cached === n0.l_2.a) {
            cached = PublisherLinkAction(publisher, 5, uriHandler)
            composer.c0(cached)
        }
        val onLink = cached as g6.c_2
        composer.p(false)
        // The final mask keeps onMenu's bits at 0x380 and moves onBack's down three places from
        // 0xe000 into 0x1c00, so onBack's 16384 arrives as 2048.
        m6.e_2.g(title, subtitle, onMenu, onBack, null, icon, 0.0f, null, onLink, composer,
            (dirty and 0x380) or ((dirty shr 3) and 0x1c00), 208)
    }
    // The restart object receives changed rather than dirty, together with all four arguments
    // including onSearch.
    composer.t()?.d = ScreenRestartScope(publisher, onMenu, onSearch, onBack, changed, 2)
}

fun startCoroutineUninterceptedOrReturn(block: g6.e_2, receiver: Any?, completion: x5.d_2): Any? {
    val context = completion.h()
    val wrapper: z5.a_2 = if (context === x5.j_2.d) y5.d_2(completion) else y5.e_2(completion, context)
    return block.d(receiver, wrapper)
}

/**
 * Polls the R.drawable.book_cover id through composer.d although it is not a parameter, plus every
 * argument except title and subtitle, which reach only BookHomeContent and the restart object.
 * onSettings, onReportIssue and onSelect share a second mask that must equal 146 under 0x93,
 * besides 306783378 under 0x12492493 for dirty.
 */
fun BookHomeScreen(
    title: String?,
    subtitle: String?,
    current: HomeTab,
    lastReadPage: Int?,
    pageCount: Int?,
    progress: Int,
    isSample: Boolean,
    onContinue: g6.a_2,
    onChapters: g6.a_2,
    onSettings: g6.a_2,
    onReportIssue: g6.a_2,
    onSelect: g6.c_2,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(-1444908503)
    val dirty = changed or (if (composer.d(R.drawable.book_cover)) 256 else 128) or (if (composer.f(current)) 2048 else 1024) or
        (if (composer.f(lastReadPage)) 16384 else 8192) or (if (composer.f(pageCount)) 131072 else 65536) or
        (if (composer.d(progress)) 1048576 else 524288) or (if (composer.g(isSample)) 8388608 else 4194304) or
        (if (composer.h(onContinue)) 67108864 else 33554432) or (if (composer.h(onChapters)) 536870912 else 268435456)
    val dirtyCallbacks = (if (composer.h(onSettings)) 4 else 2) or (if (composer.h(onReportIssue)) 32 else 16)
    val dirtySelect = (if (composer.h(onSelect)) 256 else 128) or dirtyCallbacks
    if ((dirty and 0x12492493) == 306783378 && (dirtySelect and 0x93) == 146 && composer.z()) {
        composer.N()
    } else {
        composer.P()
        // When bit 1 of changed is set and composer.y() returns false, composer.N() runs between
        // composer.P() and composer.q(), before anything below.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.N()
        }
        composer.q()
        val colorScheme: j2_2 = k0.k0_2.a
        val containerColor = (composer.k(colorScheme) as k0.i0).J
        val contentColor = (composer.k(colorScheme) as k0.i0).q
        // BookCard, ReaderTopBar and PageNavigator pass 1.0f to the same c_2.c call where this
        // screen passes 0.84f.
        val modifier = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 0.84f)
        b3_2.b(0, 1597446, containerColor, contentColor, null, composer, null,
            v0.f_2.b(-985375283,
                BookHomeContent(progress, onContinue, onChapters, onSettings, onReportIssue, onSelect, lastReadPage, pageCount,
                    title, subtitle, current, isSample), composer), modifier)
    }
    composer.t()?.d = BookHomeRestart(title, subtitle, current, lastReadPage, pageCount, progress, isSample, onContinue,
        onChapters, onSettings, onReportIssue, onSelect, changed)
}

fun borderStroke(width: Float, color: Long): q.m_2 {
    return q.m_2(width, u0_2(color))
}

fun defaultDensity(): t2.c_2 {
    return t2.c_2(1.0f, 1.0f)
}

/**
 * All seven arguments and the cover id are polled in one expression; the body runs unless the
 * masked value equals 4793490 under 0x492493 and composer.z() is true.
 */
fun BookCard(
    title: String?,
    subtitle: String?,
    lastReadPage: Int?,
    pageCount: Int?,
    progress: Int,
    isSample: Boolean,
    onClick: g6.a_2,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(1542868191)
    if (((changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(subtitle)) 32 else 16) or
            (if (composer.d(R.drawable.book_cover)) 256 else 128) or (if (composer.f(lastReadPage)) 2048 else 1024) or
            (if (composer.f(pageCount)) 16384 else 8192) or (if (composer.d(progress)) 131072 else 65536) or
            (if (composer.g(isSample)) 1048576 else 524288) or (if (composer.h(onClick)) 8388608 else 4194304)) and 0x492493) == 4793490 &&
        composer.z()
    ) {
        composer.N()
    } else {
        val colorScheme: j2_2 = k0.k0_2.a
        val containerColor = (composer.k(colorScheme) as k0.i0).I
        val shape = (composer.k(l4_2.a) as k4_2).d
        // The border uses color A at 0.14 alpha through g1.w_2.b, with width 1f.
        val border = borderStroke(1f, g1.w_2.b(0.14f, (composer.k(colorScheme) as k0.i0).A))
        o5_2.a(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0f), shape, containerColor, 0L, 0.0f, 0.0f, border,
            v0.f_2.b(86064676, BookCardContent(progress, onClick, lastReadPage, pageCount, title, subtitle, isSample), composer),
            composer, 12582918, 56)
    }
    composer.t()?.d = BookCardRestart(title, subtitle, lastReadPage, pageCount, progress, isSample, onClick, changed)
}

/**
 * changed comes first in the parameter list; label and selected are polled only when their slots
 * in changed (bits 6 and 0x180) are zero, while icon and onClick are always polled.
 */
fun MenuItem(changed: Int, onClick: g6.a_2, label: String?, icon: m1.g_2, composer: n0.p_2, selected: Boolean) {
    composer.U(1437802621)
    val dirtyLabel = (if ((changed and 6) == 0) (if (composer.f(label)) 4 else 2) or changed else changed) or
        (if (composer.f(icon)) 32 else 16)
    val dirty = (if ((changed and 0x180) == 0) dirtyLabel or (if (composer.g(selected)) 256 else 128) else dirtyLabel) or
        (if (composer.h(onClick)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.z()) {
        composer.N()
    } else {
        composer.S(-128754557)
        // Selected items get color c at 0.38 alpha and border color g1.w_2.f; unselected items
        // swap this, with container g1.w_2.f and a border of color A at 0.08 alpha.
        val containerColor = if (selected) g1.w_2.b(0.38f, (composer.k(k0.k0_2.a) as k0.i0).c) else g1.w_2.f
        composer.p(false)
        val shape = b0.e_2.a(14)
        val borderWidth = 1f
        composer.S(-128744870)
        val borderColor = if (selected) g1.w_2.f else g1.w_2.b(0.08f, (composer.k(k0.k0_2.a) as k0.i0).A)
        composer.p(false)
        val border = borderStroke(borderWidth, borderColor)
        // (dirty shr 9) and 0xe moves onClick's slot from bits 9..11 down to 1..3, so its 2048
        // arrives as 4, with 0x30 added.
        o5_2.b(onClick, androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0f), false, shape, containerColor, 0L, 0.0f, 0.0f,
            border, null, v0.f_2.b(-2026781880, IconLabelContent(label, icon, 2), composer), composer,
            ((dirty shr 9) and 0xe) or 0x30, 740)
    }
    composer.t()?.d = MenuItemRestart(changed, onClick, label, icon, selected)
}

/**
 * title is never polled, so skipping depends on changed alone: (changed and 3) must be 2 and
 * composer.z() must return true.
 */
fun SectionHeader(title: String?, composer: n0.p_2, changed: Int) {
    composer.U(-1772338654)
    if ((changed and 3) == 2 && composer.z()) {
        composer.N()
    } else {
        val base = z0.l_2.a
        val modifier = androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.layout.c_2.c(base, 1.0f),
            0.0f, 8f, 0.0f, 2f, 5)
        val alignment = z0.b_2.r
        val rowMeasure = v.o_2.a(v.h_2.b, alignment, composer, 48)
        val hash = composer.P
        val locals = composer.m()
        val materialized = z0.a_2.c(composer, modifier)
        val factory = y1.j_2.b
        // Node pattern shared with ReaderChrome, PurchaseOverlay, ReaderScreen and LoadingOverlay:
        // composer.W(), then composer.l(factory) when composer.O is true or composer.f0()
        // otherwise, then n0.d_2.V for measure policy, locals and modifier, with o.d_2.B only when
        // composer.O is true or the stored value differs from hash. Each opening is closed by a
        // composer.p(true).
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        n0.d_2.V(y1.j_2.f, rowMeasure, composer)
        n0.d_2.V(y1.j_2.e, locals, composer)
        val setHash = y1.j_2.g
        if (composer.O || composer.I() != hash) {
            o.d_2.B(hash, composer, hash, setHash)
        }
        n0.d_2.V(y1.j_2.d, materialized, composer)
        val colorScheme: j2_2 = k0.k0_2.a
        // r1_2.i gets color A at 0.16 alpha and is called before the title text, inside the row
        // opened above.
        r1_2.i(null, 0.0f, g1.w_2.b(0.16f, (composer.k(colorScheme) as k0.i0).A), composer, 0)
        val textStyle = (composer.k(b6_2.a) as a6_2).n
        val textColor = (composer.k(colorScheme) as k0.i0).s
        x5_2.b(title, androidx.compose.foundation.layout.b_2.l(base, 0.0f, 5f, 4f, 0.0f, 9), textColor, 0L, null, 0L, null, 0L, 0,
            false, 0, 0, textStyle, composer, 54, 0, 65528)
        composer.p(true)
    }
    composer.t()?.d = SectionHeaderRestart(changed, 0, title)
}

/**
 * Keeps a visibility flag, a last-interaction value and two float holders across calls and builds
 * callbacks around them: markInteraction captures lastInteraction, revealChrome and
 * handleContentTap combine it with the flag, and toggleChrome captures only the flag. Only bridge
 * is polled, so skipping needs 1170 under 0x493 once bridge's bit is added.
 */
fun ReaderChrome(bridge: ReadiumBridge, topBar: v0.a_2, bottomBar: v0.a_2, content: v0.a_2, composer: n0.p_2, changed: Int) {
    composer.U(1128466451)
    if (((changed or (if (composer.h(bridge)) 4 else 2)) and 0x493) == 1170 && composer.z()) {
        composer.N()
    } else {
        val saveableInputs = arrayOf<Any?>()
        composer.S(2070328617)
        var initCache = composer.I()
        val empty = n0.l_2.a
        if (initCache === empty) {
            initCache = InitialValueFactory(2)
            composer.c0(initCache)
        }
        // InitialValueFactory(2) is stored only when composer.I() returns n0.l_2.a and is given to
        // n2.d_2.S0 with an empty input array; the result is cast to y0_2 and its value read as a
        // Boolean.
        val initialVisibility = initCache as g6.a_2
        composer.p(false)
        val chromeVisible = n2.d_2.S0(saveableInputs, null, initialVisibility, composer, 3072, 6) as y0_2
        composer.S(2070330547)
        var interactionCache = composer.I()
        if (interactionCache === empty) {
            n0.b_2.b
            // lastInteraction starts at 0L; this slot, the two float holders and markInteraction
            // are built only when the read value is n0.l_2.a and are never rebuilt from arguments.
            interactionCache = n0.d1_2(0L)
            composer.c0(interactionCache)
        }
        val lastInteraction = interactionCache as n0.d1_2
        composer.p(false)
        composer.S(2070332628)
        var topHeightCache = composer.I()
        if (topHeightCache === empty) {
            topHeightCache = n0.d_2.L(0.0f)
            composer.c0(topHeightCache)
        }
        val topBarHeight = topHeightCache as n0.b1_2
        composer.p(false)
        composer.S(2070334740)
        var bottomHeightCache = composer.I()
        if (bottomHeightCache === empty) {
            bottomHeightCache = n0.d_2.L(0.0f)
            composer.c0(bottomHeightCache)
        }
        val bottomBarHeight = bottomHeightCache as n0.b1_2
        composer.p(false)
        composer.S(2070337276)
        var touchCache = composer.I()
        if (touchCache === empty) {
            touchCache = SingleCaptureAction(4, lastInteraction)
            composer.c0(touchCache)
        }
        val markInteraction = touchCache as g6.a_2
        composer.p(false)
        composer.S(2070339867)
        // revealChrome, toggleChrome, handleContentTap and autoHide are rebuilt whenever
        // composer.f(chromeVisible) returns true, and reused otherwise.
        val revealChanged = composer.f(chromeVisible)
        var revealCache = composer.I()
        if (revealChanged || revealCache === empty) {
            revealCache = ChromeAction(markInteraction, chromeVisible, 0)
            composer.c0(revealCache)
        }
        val revealChrome = revealCache as g6.a_2
        composer.p(false)
        composer.S(2070343317)
        val toggleChanged = composer.f(chromeVisible)
        var toggleCache = composer.I()
        if (toggleChanged || toggleCache === empty) {
            toggleCache = StateToggleAction(chromeVisible, 13)
            composer.c0(toggleCache)
        }
        val toggleChrome = toggleCache as g6.a_2
        composer.p(false)
        composer.S(2070345617)
        val tapChanged = composer.f(chromeVisible)
        var tapCache = composer.I()
        if (tapChanged || tapCache === empty) {
            tapCache = ChromeAction(markInteraction, chromeVisible, 1)
            composer.c0(tapCache)
        }
        val handleContentTap = tapCache as g6.a_2
        composer.p(false)
        val visible = chromeVisible.value as Boolean
        val interactionTime = lastInteraction.h()
        composer.S(2070349792)
        val hideChanged = composer.f(chromeVisible)
        var hideCache = composer.I()
        if (hideChanged || hideCache === empty) {
            hideCache = autoHideBlock(chromeVisible, lastInteraction)
            composer.c0(hideCache)
        }
        val autoHide = hideCache as g6.e_2
        composer.p(false)
        // visible and interactionTime are read on each pass and handed to n0.d_2.h with autoHide;
        // autoHideBlock itself captures the same two holders.
        n0.d_2.h(visible, interactionTime, autoHide, composer)
        composer.S(2070358612)
        // The bridge listener combines bridge with revealChrome and toggleChrome and is rebuilt
        // when composer.h(bridge) or composer.f on either callback returns true; n0.d_2.c then
        // receives bridge and this listener.
        val bridgeChanged = composer.h(bridge) or composer.f(revealChrome) or composer.f(toggleChrome)
        var bridgeCache = composer.I()
        if (bridgeChanged || bridgeCache === empty) {
            bridgeCache = TripleCaptureCallback(bridge, revealChrome, toggleChrome, 4)
            composer.c0(bridgeCache)
        }
        val bridgeListener = bridgeCache as g6.c_2
        composer.p(false)
        n0.d_2.c(bridge, bridgeListener, composer)
        val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
            (composer.k(k0.k0_2.a) as k0.i0).J, g1.n0_2.a)
        composer.S(2070376887)
        val tapHandlerChanged = composer.f(handleContentTap)
        var inputCache = composer.I()
        if (tapHandlerChanged || inputCache === empty) {
            // The pointer handler captures handleContentTap and both float holders, bottom first,
            // and is attached to the background modifier by s1.p_2.g; it is rebuilt when
            // composer.f(handleContentTap) returns true.
            inputCache = TripleCaptureCallback(handleContentTap, bottomBarHeight, topBarHeight, 5)
            composer.c0(inputCache)
        }
        val pointerHandler = inputCache as g6.c_2
        composer.p(false)
        val boxModifier = s1.p_2.g(background, pointerHandler)
        val boxMeasure = v.l_2.e(z0.b_2.d, false)
        val hash = composer.P
        val locals = composer.m()
        val materialized = z0.a_2.c(composer, boxModifier)
        val factory = y1.j_2.b
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        n0.d_2.V(y1.j_2.f, boxMeasure, composer)
        n0.d_2.V(y1.j_2.e, locals, composer)
        val setHash = y1.j_2.g
        if (composer.O || composer.I() != hash) {
            o.d_2.B(hash, composer, hash, setHash)
        }
        n0.d_2.V(y1.j_2.d, materialized, composer)
        // content.d is called before either bar, so both bars are later children of the same
        // container.
        content.d(composer, 6)
        val topVisible = chromeVisible.value as Boolean
        val topEnter = o.p_2.a()
        composer.S(1641566678)
        var topEnterCache = composer.I()
        if (topEnterCache === empty) {
            topEnterCache = OffsetTransform(23)
            composer.c0(topEnterCache)
        }
        val topEnterOffset = topEnterCache as g6.c_2
        composer.p(false)
        val topEnterTransition = topEnter.a(o.p_2.c(topEnterOffset))
        val topExit = o.p_2.b()
        composer.S(1641569110)
        var topExitCache = composer.I()
        if (topExitCache === empty) {
            topExitCache = OffsetTransform(24)
            composer.c0(topExitCache)
        }
        val topExitOffset = topExitCache as g6.c_2
        composer.p(false)
        val topExitTransition = topExit.a(o.p_2.d(topExitOffset))
        val topCenter = z0.b_2.e
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val base = z0.l_2.a
        val topModifier = boxScope.a(base, topCenter)
        composer.S(1641573211)
        var topMeasureCache = composer.I()
        if (topMeasureCache === empty) {
            topMeasureCache = BarInteractionCallback(0, markInteraction)
            composer.c0(topMeasureCache)
        }
        val topCallback = topMeasureCache as g6.c_2
        composer.p(false)
        // The top bar's visibility follows chromeVisible, it enters with OffsetTransform(23) and
        // exits with OffsetTransform(24), and its modifier carries BarInteractionCallback(0,
        // markInteraction).
        androidx.compose.animation.a_2.b(topVisible, s1.p_2.g(topModifier, topCallback), topEnterTransition, topExitTransition, null,
            v0.f_2.b(-1719443851, SlotContent(topBar, 1), composer), composer, 200064)
        val bottomVisible = chromeVisible.value as Boolean
        val bottomEnter = o.p_2.a()
        composer.S(1641583221)
        var bottomEnterCache = composer.I()
        if (bottomEnterCache === empty) {
            bottomEnterCache = OffsetTransform(25)
            composer.c0(bottomEnterCache)
        }
        val bottomEnterOffset = bottomEnterCache as g6.c_2
        composer.p(false)
        val bottomEnterTransition = bottomEnter.a(o.p_2.c(bottomEnterOffset))
        val bottomExit = o.p_2.b()
        composer.S(1641585621)
        var bottomExitCache = composer.I()
        if (bottomExitCache === empty) {
            bottomExitCache = OffsetTransform(25)
            composer.c0(bottomExitCache)
        }
        val bottomExitOffset = bottomExitCache as g6.c_2
        composer.p(false)
        val bottomExitTransition = bottomExit.a(o.p_2.d(bottomExitOffset))
        val bottomModifier = boxScope.a(base, z0.b_2.k)
        composer.S(1641589787)
        var bottomMeasureCache = composer.I()
        if (bottomMeasureCache === empty) {
            bottomMeasureCache = BarInteractionCallback(1, markInteraction)
            composer.c0(bottomMeasureCache)
        }
        val bottomCallback = bottomMeasureCache as g6.c_2
        composer.p(false)
        // The bottom bar mirrors the top one with index 1, alignment z0.b_2.k instead of z0.b_2.e,
        // and OffsetTransform(25) for both enter and exit.
        androidx.compose.animation.a_2.b(bottomVisible, s1.p_2.g(bottomModifier, bottomCallback), bottomEnterTransition,
            bottomExitTransition, null, v0.f_2.b(-821416418, SlotContent(bottomBar, 2), composer), composer, 200064)
        composer.p(true)
    }
    composer.t()?.d = ScreenRestartScope(bridge, topBar, bottomBar, content, changed, 3)
}

/**
 * low is masked before the OR so a negative low cannot sign-extend into the upper half:
 * packInts(1, -1) is 0x1FFFFFFFF, 8589934591, and repackLong splits it back into 1 and -1.
 */
fun packInts(high: Int, low: Int): Long {
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

/**
 * Polls message, isSending, pageNumber, errorText and onSend; onMessageChange and onDismiss reach
 * the dialog only through the captured lambdas and the restart object. Skipping needs 599186 under
 * 0x92493.
 */
fun IssueReportDialog(
    message: String,
    isSending: Boolean,
    pageNumber: Int?,
    errorText: String?,
    onMessageChange: g6.c_2,
    onDismiss: g6.a_2,
    onSend: g6.a_2,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(1864297219)
    val dirty = changed or (if (composer.f(message)) 4 else 2) or (if (composer.g(isSending)) 32 else 16) or
        (if (composer.f(pageNumber)) 256 else 128) or (if (composer.f(errorText)) 2048 else 1024) or
        (if (composer.h(onSend)) 1048576 else 524288)
    if ((0x92493 and dirty) == 599186 && composer.z()) {
        composer.N()
    } else {
        composer.S(19822176)
        // The dismiss action captures isSending and is rebuilt only when that slot holds 32, the
        // bit composer.g(isSending) adds on true, or when composer.I() returns n0.l_2.a.
        val invalid = (dirty and 0x70) == 32
        var cached = composer.I()
        if (invalid || cached === n0.l_2.a) {
            cached = DismissAction(onDismiss, isSending)
            composer.c0(cached)
        }
        val onDismissRequest = cached as g6.a_2
        composer.p(false)
        p2_2.a(onDismissRequest, null, p2_2.f(composer, 6, 2), 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
            v0.f_2.b(138166752, IssueReportContent(isSending, message, onMessageChange, pageNumber, errorText, onDismiss, onSend), composer),
            composer, 0, 4090)
    }
    composer.t()?.d = IssueDialogRestart(message, isSending, pageNumber, errorText, onMessageChange, onDismiss, onSend, changed)
}

/**
 * title is not polled and 0x180 is forced into the tested value, so skipping needs changed to
 * carry the bits 2 and 16 without 1.
 */
fun TitleSheet(title: String?, modifier: z0.o_2, composer: n0.p_2, changed: Int) {
    composer.U(-995043261)
    var sheetModifier = modifier
    if (((changed or 0x180) and 0x93) == 146 && composer.z()) {
        composer.N()
    } else {
        val containerColor = (composer.k(k0.k0_2.a) as k0.i0).I
        val content = v0.f_2.b(712543420, TitleContent(title, 1), composer)
        val base = z0.l_2.a
        SheetContainer(base, containerColor, content, composer, 390, 0)
        // On the drawing path the restart object receives z0.l_2.a, the value given to
        // SheetContainer, while the skip path keeps the caller's modifier.
        sheetModifier = base
    }
    composer.t()?.d = TitleRestart(changed, 2, title, sheetModifier)
}

/**
 * Only html is polled; as in TitleSheet, 0x180 is forced in and the caller's modifier reaches the
 * restart object only when the body is skipped.
 */
fun HtmlSheet(title: String?, html: String, modifier: z0.o_2, composer: n0.p_2, changed: Int) {
    composer.U(1835993084)
    val sheetModifier: z0.o_2
    if ((((if (composer.f(html)) 32 else 16) or changed or 0x180) and 0x93) == 146 && composer.z()) {
        composer.N()
        sheetModifier = modifier
    } else {
        val colorScheme: j2_2 = k0.k0_2.a
        // Text and link colors are colors s and a converted by g1.n0_2.v and captured by
        // HtmlContent together with context, title and html.
        val textColor = g1.n0_2.v((composer.k(colorScheme) as k0.i0).s)
        val linkColor = g1.n0_2.v((composer.k(colorScheme) as k0.i0).a)
        val context = composer.k(LocalContext) as Context
        val containerColor = (composer.k(colorScheme) as k0.i0).I
        val content = v0.f_2.b(-1912964701, HtmlContent(title, context, textColor, linkColor, html), composer)
        val base = z0.l_2.a
        SheetContainer(base, containerColor, content, composer, 390, 0)
        sheetModifier = base
    }
    composer.t()?.d = HtmlRestart(title, html, sheetModifier, changed, 1)
}

/**
 * Each argument is polled only when its slot in changed is zero, so a caller can supply those bits
 * itself: pageNumber at 6, onBuy at 0x180, onRestore at 0xc00, onBackToSample at 0x6000 and
 * purchaseMode at 0x30000. Skipping needs 74882 under 0x12483.
 */
fun PurchaseOverlay(
    pageNumber: Int,
    onBuy: g6.a_2,
    onRestore: g6.a_2,
    onBackToSample: g6.a_2,
    purchaseMode: String?,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(1649539354)
    var dirty = if ((changed and 6) == 0) (if (composer.d(pageNumber)) 4 else 2) or changed else changed
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onBuy)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onRestore)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onBackToSample)) 16384 else 8192)
    }
    val dirtyMode = if ((0x30000 and changed) == 0) dirty or (if (composer.f(purchaseMode)) 131072 else 65536) else dirty
    if ((dirtyMode and 0x12483) == 74882 && composer.z()) {
        composer.N()
    } else {
        // The container is filled with color C at 0.42 alpha and uses alignment z0.b_2.h, the same
        // one LoadingOverlay uses.
        val scrim = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
            g1.w_2.b(0.42f, (composer.k(k0.k0_2.a) as k0.i0).C), g1.n0_2.a)
        val boxMeasure = v.l_2.e(z0.b_2.h, false)
        val hash = composer.P
        val locals = composer.m()
        val materialized = z0.a_2.c(composer, scrim)
        val factory = y1.j_2.b
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        n0.d_2.V(y1.j_2.f, boxMeasure, composer)
        n0.d_2.V(y1.j_2.e, locals, composer)
        val setHash = y1.j_2.g
        if (composer.O || composer.I() != hash) {
            o.d_2.B(hash, composer, hash, setHash)
        }
        n0.d_2.V(y1.j_2.d, materialized, composer)
        m7.c_2.f(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2.h(z0.l_2.a, 22f), 1.0f),
            v0.f_2.b(454743752, PurchaseOverlayContent(pageNumber, purchaseMode, onBuy, onRestore, onBackToSample), composer),
            composer, 54)
        composer.p(true)
    }
    composer.t()?.d = PurchaseOverlayRestart(pageNumber, onBuy, onRestore, onBackToSample, purchaseMode, changed)
}

/**
 * Polls onClick and icon; description is read only inside LabelContent and the restart object, and
 * (dirty and 0xe) or 0x6030 hands onClick's slot on to k0.h0.a.
 */
fun ToolbarIconButton(onClick: g6.a_2, icon: m1.g_2, description: String?, composer: n0.p_2, changed: Int) {
    composer.U(-1805054329)
    val dirty = (if (composer.h(onClick)) 4 else 2) or changed or (if (composer.f(icon)) 32 else 16)
    if ((dirty and 0x93) == 146 && composer.z()) {
        composer.N()
    } else {
        k0.h0.a(onClick, v0.f_2.b(866773994, LabelContent(description, 1), composer), null, false,
            v0.f_2.b(1411973741, IconContent(icon, 3), composer), null, null, null, null, composer,
            (dirty and 0xe) or 0x6030, 2028)
    }
    composer.t()?.d = IconButtonRestart(onClick, icon, description, changed)
}

/**
 * Selected gives container c, content a and border alpha 0.04; unselected gives container I,
 * content s and 0.12. Each color pick opens a composer.S group keyed for the branch taken and
 * closes it with composer.p(false).
 */
fun ToggleChip(selected: Boolean, onClick: g6.a_2, composer: n0.p_2, changed: Int) {
    composer.U(406606301)
    if ((((if (composer.g(selected)) 4 else 2) or changed or (if (composer.h(onClick)) 32 else 16)) and 0x13) == 18 && composer.z()) {
        composer.N()
    } else {
        val containerColor: Long
        if (selected) {
            composer.S(461804920)
            containerColor = (composer.k(k0.k0_2.a) as k0.i0).c
        } else {
            composer.S(461806459)
            containerColor = (composer.k(k0.k0_2.a) as k0.i0).I
        }
        composer.p(false)
        val contentColor: Long
        if (selected) {
            composer.S(461809263)
            contentColor = (composer.k(k0.k0_2.a) as k0.i0).a
        } else {
            composer.S(461810520)
            contentColor = (composer.k(k0.k0_2.a) as k0.i0).s
        }
        composer.p(false)
        val shape = (composer.k(l4_2.a) as k4_2).d
        val border = borderStroke(1f, g1.w_2.b(if (selected) 0.04f else 0.12f, (composer.k(k0.k0_2.a) as k0.i0).A))
        o5_2.a(androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.m(
            androidx.compose.foundation.layout.c_2.d(z0.l_2.a, 32f), 44f), false, null, onClick, 7),
            shape, containerColor, contentColor, 0.0f, 0.0f, border,
            v0.f_2.b(-1600357790, ToggleContent(1, selected), composer), composer, 12582912, 48)
    }
    composer.t()?.d = ToggleButtonRestart(selected, onClick, changed, 0)
}

/**
 * Printed numbering needs usePrintedNumbers and at least one visible label with a number or
 * non-blank text; map is keyed by the same numbers as currentPage. Example with 5 mapped to
 * printed 3 and 6 to printed 4 labelled iv: at currentPage 6 the texts are iv and 4, and with
 * usePrintedNumbers false they are 6 and pageCount.
 */
fun PageNavigator(
    isVisible: Boolean,
    currentPage: Int,
    pageCount: Int,
    canNavigate: Boolean,
    onPageSelected: g6.c_2,
    onPrevious: g6.a_2,
    onNext: g6.a_2,
    usePrintedNumbers: Boolean,
    map: Map<Int, PageLabel>,
    onPrintedPageSelected: g6.c_2?,
    composer: n0.p_2,
    changed: Int,
) {
    val policy = s0_2.i
    composer.U(-310597290)
    if (((changed or (if (composer.g(isVisible)) 4 else 2) or (if (composer.d(currentPage)) 32 else 16) or
            (if (composer.d(pageCount)) 256 else 128) or (if (composer.g(canNavigate)) 2048 else 1024) or
            (if (composer.h(onPageSelected)) 16384 else 8192) or (if (composer.h(onPrevious)) 131072 else 65536) or
            (if (composer.h(onNext)) 1048576 else 524288) or (if (composer.g(usePrintedNumbers)) 8388608 else 4194304) or
            (if (composer.h(map)) 67108864 else 33554432) or
            (if (composer.h(onPrintedPageSelected)) 536870912 else 268435456)) and 0x12492493) == 306783378 && composer.z()
    ) {
        composer.N()
    } else {
        // Whether the book carries any printed page numbers or labels
        val hasPrintedNumbers = map.values.any { label ->
            label.isPrinted && (label.printedNumber != null || !label.printedLabel.isNullOrBlank())
        }
        // usePrinted stays false even when requested if no visible label carries a number or text.
        val usePrinted = usePrintedNumbers && hasPrintedNumbers
        val currentLabel = map[currentPage]
        val printedNumbers = ArrayList<Int>()
        for (label in map.values) {
            val number = if (label.isPrinted) label.printedNumber else null
            if (number != null) {
                printedNumbers.add(number)
            }
        }
        // Only visible labels with a number count here, so a label that has text alone adds
        // nothing to the total.
        val lastPrinted = printedNumbers.maxOrNull()
        // A page without a visible label, or a visible one with neither label nor number, keeps
        // the fixed text in text; a non-blank label wins over the number.
        val currentText: String = if (usePrinted) {
            var text = "\u0628\u062f\u0648\u0646 \u0634\u0645\u0627\u0631\u0647"
            if (currentLabel != null && currentLabel.isPrinted) {
                val printedLabel = currentLabel.printedLabel?.takeIf { it.isNotBlank() }
                if (printedLabel != null) {
                    text = printedLabel
                } else {
                    val printedNumber = currentLabel.printedNumber
                    if (printedNumber != null) {
                        text = printedNumber.toString()
                    }
                }
            }
            text
        } else {
            currentPage.toString()
        }
        // In printed mode the total is the largest visible printed number, not pageCount; when
        // only text labels exist it is an em dash.
        val totalText = if (usePrinted) lastPrinted?.toString() ?: "\u2014" else pageCount.toString()
        composer.S(1679855148)
        val inputInvalid = composer.g(usePrinted)
        var inputCache = composer.I()
        val empty = n0.l_2.a
        // The input and error holders are recreated, with an empty input and a null error, when
        // composer.g(usePrinted) returns true or the read value is n0.l_2.a; PageNavigatorContent
        // receives both along with map.
        if (inputInvalid || inputCache === empty) {
            inputCache = n0.d_2.N("", policy)
            composer.c0(inputCache)
        }
        val inputState = inputCache as y0_2
        composer.p(false)
        composer.S(1679857271)
        val errorInvalid = composer.g(usePrinted)
        var errorCache = composer.I()
        if (errorInvalid || errorCache === empty) {
            errorCache = n0.d_2.N(null, policy)
            composer.c0(errorCache)
        }
        val errorState = errorCache as y0_2
        composer.p(false)
        val colorScheme: j2_2 = k0.k0_2.a
        val containerColor = (composer.k(colorScheme) as k0.i0).J
        val border = borderStroke(1f, g1.w_2.b(0.12f, (composer.k(colorScheme) as k0.i0).A))
        o5_2.a(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0f), null, containerColor, 0L, 0f, 0.0f, border,
            v0.f_2.b(-1070280847, PageNavigatorContent(isVisible, currentPage, pageCount, canNavigate, onPageSelected, currentText,
                totalText, onPrintedPageSelected, hasPrintedNumbers, usePrinted, onNext, onPrevious, errorState, inputState, map), composer),
            composer, 12607494, 42)
    }
    composer.t()?.d = PageNavigatorRestart(isVisible, currentPage, pageCount, canNavigate, onPageSelected, onPrevious, onNext,
        usePrintedNumbers, map, onPrintedPageSelected, changed)
}

/**
 * Stacks ReaderWebView in a column inside a filled container, then LoadingOverlay while loading
 * and not locked, then PurchaseOverlay while locked, so the two overlays never show together.
 * Arguments are polled into five masks, and skipping needs each masked comparison to match and
 * composer.z() to return true.
 */
fun ReaderScreen(
    html: String,
    baseUrl: String,
    documentKey: String?,
    initialPage: Int,
    initialFragment: Int,
    anchorId: String?,
    anchorLabel: String?,
    settings: ReaderSettings,
    currentPage: Int,
    pageCount: Int,
    chapters: List<*>,
    chapterId: String?,
    renderToken: Long,
    themeIndex: Int,
    fontFamily: String?,
    highlightId: String?,
    highlightPage: Int?,
    searchQuery: String?,
    searchToken: Long,
    navigationTarget: String?,
    navigationToken: Long,
    settleToken: Long,
    annotations: List<*>,
    isLoading: Boolean,
    loadingTitle: String?,
    isLocked: Boolean,
    lockedPage: Int,
    onPageMetrics: g6.c_2,
    onEvent: g6.c_2,
    onTap: g6.a_2,
    onBuy: g6.a_2,
    onRestore: g6.a_2,
    onLicenseCheck: g6.a_2,
    onBackToSample: g6.a_2,
    onAnchorConsumed: g6.a_2,
    onChapters: g6.a_2,
    onSearch: g6.a_2,
    onMenu: g6.a_2,
    onSelection: g6.c_2,
    purchaseMode: String,
    readiumBridge: ReadiumBridge,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(1131965221)
    val dirtyA = changed or (if (composer.f(html)) 4 else 2) or (if (composer.f(baseUrl)) 32 else 16) or
        (if (composer.f(anchorId)) 131072 else 65536) or (if (composer.f(settings)) 8388608 else 4194304) or
        (if (composer.d(currentPage)) 67108864 else 33554432) or (if (composer.d(pageCount)) 536870912 else 268435456)
    val dirtyB = (if (composer.h(chapters)) 4 else 2) or (if (composer.f(chapterId)) 32 else 16) or
        (if (composer.e(renderToken)) 256 else 128) or (if (composer.d(themeIndex)) 2048 else 1024) or
        (if (composer.f(fontFamily)) 16384 else 8192) or (if (composer.f(highlightId)) 131072 else 65536) or
        (if (composer.f(highlightPage)) 1048576 else 524288) or (if (composer.f(searchQuery)) 8388608 else 4194304) or
        (if (composer.e(searchToken)) 67108864 else 33554432) or (if (composer.f(navigationTarget)) 536870912 else 268435456)
    // dirtyC, dirtyD and dirtyE begin from the constants 0xd80000, 0xc00000 and 6, so those bits
    // never depend on a composer check.
    val dirtyC = 0xd80000 or (if (composer.e(navigationToken)) 4 else 2) or (if (composer.e(settleToken)) 32 else 16) or
        (if (composer.h(annotations)) 256 else 128) or (if (composer.g(isLoading)) 2048 else 1024) or
        (if (composer.f(loadingTitle)) 16384 else 8192) or (if (composer.g(isLocked)) 131072 else 65536) or
        (if (composer.h(onPageMetrics)) 67108864 else 33554432) or (if (composer.h(onEvent)) 536870912 else 268435456)
    val dirtyD = 0xc00000 or (if (composer.h(onTap)) 4 else 2) or (if (composer.h(onBuy)) 32 else 16) or
        (if (composer.h(onRestore)) 256 else 128) or (if (composer.h(onLicenseCheck)) 2048 else 1024) or
        (if (composer.h(onBackToSample)) 16384 else 8192) or (if (composer.h(onAnchorConsumed)) 131072 else 65536) or
        (if (composer.h(onChapters)) 1048576 else 524288) or (if (composer.h(onSelection)) 536870912 else 268435456)
    val dirtyE = 6 or (if (composer.h(readiumBridge)) 32 else 16)
    if ((dirtyA and 0x12412493) == 306259090 && (dirtyB and 0x12492493) == 306783378 && (dirtyC and 0x12492493) == 306783378 &&
        (dirtyD and 0x10492493) == 273228946 && (dirtyE and 0x13) == 18 && composer.z()
    ) {
        composer.N()
    } else {
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val background = androidx.compose.foundation.a_2.b(fillMaxSize, (composer.k(k0.k0_2.a) as k0.i0).J, g1.n0_2.a)
        val boxMeasure = v.l_2.e(z0.b_2.d, false)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxModifier = z0.a_2.c(composer, background)
        val factory = y1.j_2.b
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        val setMeasure = y1.j_2.f
        n0.d_2.V(setMeasure, boxMeasure, composer)
        val setLocals = y1.j_2.e
        n0.d_2.V(setLocals, boxLocals, composer)
        val setHash = y1.j_2.g
        if (composer.O || composer.I() != boxHash) {
            o.d_2.B(boxHash, composer, boxHash, setHash)
        }
        val setModifier = y1.j_2.d
        n0.d_2.V(setModifier, boxModifier, composer)
        val columnMeasure = v.o_2.a(v.h_2.b, z0.b_2.p, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = z0.a_2.c(composer, fillMaxSize)
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        n0.d_2.V(setMeasure, columnMeasure, composer)
        n0.d_2.V(setLocals, columnLocals, composer)
        if (composer.O || composer.I() != columnHash) {
            o.d_2.B(columnHash, composer, columnHash, setHash)
        }
        n0.d_2.V(setModifier, columnModifier, composer)
        composer.S(-98215001)
        // hasAnchor is true only for a non-null, non-blank anchorId.
        val hasAnchor = !(anchorId == null || anchorId.isBlank())
        val currentPageBoxed: Int? = currentPage
        val pageCountBoxed: Int? = pageCount
        val readerModifier = o.d_2.J(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0f))
        composer.S(966709938)
        // PageMetricsCallback captures pageCount and onPageMetrics, so it is rebuilt when
        // pageCount's 536870912 bit in dirtyA or the 67108864 bit in dirtyC is present, or the
        // read value is n0.l_2.a.
        val metricsInvalid = ((dirtyA and 0x70000000) == 536870912) or ((dirtyC and 0xe000000) == 67108864)
        var metricsCache = composer.I()
        val empty = n0.l_2.a
        if (metricsInvalid || metricsCache === empty) {
            metricsCache = PageMetricsCallback(pageCount, onPageMetrics)
            composer.c0(metricsCache)
        }
        val onMetrics = metricsCache as g6.e_2
        composer.p(false)
        composer.S(966745910)
        val bridgeChanged = composer.h(readiumBridge)
        var bridgeCache = composer.I()
        if (bridgeChanged || bridgeCache === empty) {
            // onBridgeReady captures the bridge argument and is rebuilt whenever composer.h
            // returns true for it.
            bridgeCache = SingleCaptureAction(3, readiumBridge)
            composer.c0(bridgeCache)
        }
        val onBridgeReady = bridgeCache as g6.a_2
        composer.p(false)
        val shiftedA = dirtyA shr 6
        val shiftedB = dirtyB shr 18
        val shiftedC = dirtyC shl 12
        // The three flag words move slots from dirtyA, dirtyB, dirtyC and dirtyD into the
        // positions of ReaderWebView's own parameters by shifting and masking, and 0x1b6 writes 6
        // into each of the first three slots directly.
        ReaderWebView(documentKey, initialPage, initialFragment, hasAnchor, settings, anchorId, currentPageBoxed, pageCountBoxed,
            renderToken, fontFamily, highlightId, searchQuery, themeIndex, navigationTarget, navigationToken, settleToken, annotations,
            readerModifier, onTap, onMetrics, onBridgeReady, onLicenseCheck, null, onSelection, composer,
            (shiftedA and 0x1c00000) or (0x1b6 or ((dirtyA shr 9) and 0xe000) or (dirtyA and 0x70000) or (0x380000 and shiftedA)) or
                ((dirtyB shl 18) and 0xe000000) or (0x70000000 and (dirtyB shl 15)),
            ((dirtyB shr 15) and 0xe) or (shiftedB and 0x70) or ((dirtyB shr 3) and 0x380) or (shiftedB and 0x1c00) or
                (shiftedC and 0xe000) or (0x70000 and shiftedC) or (shiftedC and 0x380000) or (0xe000000 and (dirtyD shl 24)),
            ((dirtyD shr 6) and 0x70) or ((dirtyD shr 18) and 0x1c00))
        composer.p(false)
        composer.p(true)
        composer.S(559958812)
        // LoadingOverlay gets loadingTitle's slot from dirtyC moved down 12 bits, so its 16384
        // arrives as 4.
        if (isLoading && !isLocked) {
            LoadingOverlay(loadingTitle, composer, (dirtyC shr 12) and 0xe)
        }
        composer.p(false)
        composer.S(559962755)
        if (isLocked) {
            val shiftedD = dirtyD shl 3
            // 0x30000 fills purchaseMode's slot so PurchaseOverlay does not poll it, and 0x36 does
            // the same for the two lowest slots; onBuy and onRestore are shifted three places up
            // from dirtyD, while onBackToSample's bits stay at 0xe000.
            PurchaseOverlay(lockedPage, onBuy, onRestore, onBackToSample, purchaseMode, composer,
                (shiftedD and 0x1c00) or ((shiftedD and 0x380) or 0x36) or (dirtyD and 0xe000) or 0x30000)
        }
        composer.p(false)
        composer.p(true)
    }
    composer.t()?.d = ReaderScreenRestart(html, baseUrl, documentKey, initialPage, initialFragment, anchorId, anchorLabel, settings,
        currentPage, pageCount, chapters, chapterId, renderToken, themeIndex, fontFamily, highlightId, highlightPage, searchQuery,
        searchToken, navigationTarget, navigationToken, settleToken, annotations, isLoading, loadingTitle, isLocked, lockedPage,
        onPageMetrics, onEvent, onTap, onBuy, onRestore, onLicenseCheck, onBackToSample, onAnchorConsumed, onChapters, onSearch,
        onMenu, onSelection, purchaseMode, readiumBridge, changed)
}

/**
 * Fills the area with color p, and zIndex(1f) places it above siblings left at the default zIndex
 * 0; inside, a column spaced by 12f holds the 104f image, a y3_2.a call in color a, the title and
 * a fixed second line. title is polled only when (changed and 6) is zero.
 */
fun LoadingOverlay(title: String?, composer: n0.p_2, changed: Int) {
    composer.U(-511871053)
    val dirty = if ((changed and 6) == 0) changed or (if (composer.f(title)) 4 else 2) else changed
    if ((dirty and 3) == 2 && composer.z()) {
        composer.N()
    } else {
        composer.S(-541687302)
        // Color p is read twice: its g1.n0_2.p value below 0.5 picks the drawable whose name ends
        // in _dark, and the same color fills the background.
        val colorScheme: j2_2 = k0.k0_2.a
        // Dark surfaces get the light-on-dark logo
        val logoRes = if (g1.n0_2.p((composer.k(colorScheme) as k0.i0).p) < 0.5f) R.drawable.ketabnow_loading_logo_dark
        else R.drawable.ketabnow_loading_logo
        composer.p(false)
        val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
            (composer.k(colorScheme) as k0.i0).p, g1.n0_2.a).b(z0.l_2.a.zIndex(1f))
        val boxMeasure = v.l_2.e(z0.b_2.h, false)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxModifier = z0.a_2.c(composer, background)
        val factory = y1.j_2.b
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        val setMeasure = y1.j_2.f
        n0.d_2.V(setMeasure, boxMeasure, composer)
        val setLocals = y1.j_2.e
        n0.d_2.V(setLocals, boxLocals, composer)
        val setHash = y1.j_2.g
        if (composer.O || composer.I() != boxHash) {
            o.d_2.B(boxHash, composer, boxHash, setHash)
        }
        val setModifier = y1.j_2.d
        n0.d_2.V(setModifier, boxModifier, composer)
        val base = z0.l_2.a
        val padded = androidx.compose.foundation.layout.b_2.j(base, 36f, 0.0f, 2)
        val centerHorizontally = z0.b_2.q
        val columnMeasure = v.o_2.a(v.h_2.g(12f), centerHorizontally, composer, 54)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = z0.a_2.c(composer, padded)
        composer.W()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.f0()
        }
        n0.d_2.V(setMeasure, columnMeasure, composer)
        n0.d_2.V(setLocals, columnLocals, composer)
        if (composer.O || composer.I() != columnHash) {
            o.d_2.B(columnHash, composer, columnHash, setHash)
        }
        n0.d_2.V(setModifier, columnModifier, composer)
        n2.d_2.R(i7.l_2.u(logoRes, composer), "Readora",
            androidx.compose.foundation.layout.c_2.i(base, 104f), null, null, 0.0f, composer, 432, 120)
        y3_2.a(null, (composer.k(colorScheme) as k0.i0).a, 3f, 0L, 0, composer, 384, 25)
        val typography: j2_2 = b6_2.a
        val titleStyle = h2.j0_2.a((composer.k(typography) as a6_2).i, 0L, 0L, null, null, 0L, 0L, null, 16711679)
        // The title uses typography style i copied through h2.j0_2.a and receives title's slot
        // from dirty with 0x30000 added; the second line uses style l and color s.
        x5_2.b(title, null, 0L, 0L, m2.u_2.n, 0L, s2.i_2(3), 0L, 0, false, 0, 0, titleStyle, composer,
            (dirty and 0xe) or 0x30000, 0, 64990)
        val subtitleStyle = h2.j0_2.a((composer.k(typography) as a6_2).l, 0L, 0L, null, null, 0L, 0L, null, 16711679)
        x5_2.b("\u0634\u0645\u0627 \u062f\u0631 \u062d\u0627\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u062a\u0627\u0628 \u0647\u0633\u062a\u06cc\u062f",
            null, (composer.k(colorScheme) as k0.i0).s, 0L, null, 0L, s2.i_2(3), 0L, 0, false, 0, 0, subtitleStyle, composer,
            6, 0, 65018)
        composer.p(true)
        composer.p(true)
    }
    composer.t()?.d = LoadingRestart(changed, 1, title)
}

/**
 * Only isBookmarked, onMenu and onBookmark are polled, and dirtyBookmark adds the constant 0x186;
 * skipping needs 38346770 under 0x2492013 and 146 under 0x93.
 */
fun ReaderTopBar(
    title: String?,
    subtitle: String?,
    isPreview: Boolean,
    isBookmarked: Boolean,
    onMenu: g6.a_2,
    onSearch: g6.a_2,
    onChapters: g6.a_2,
    onSettings: g6.a_2,
    onAnnotation: g6.a_2,
    onBookmark: g6.a_2,
    onBack: g6.a_2,
    composer: n0.p_2,
    changed: Int,
) {
    composer.U(-1541049295)
    val dirty = changed or (if (composer.g(isBookmarked)) 16384 else 8192) or (if (composer.h(onMenu)) 1048576 else 524288)
    val dirtyBookmark = (if (composer.h(onBookmark)) 32 else 16) or 0x186
    if ((dirty and 0x2492013) == 38346770 && (dirtyBookmark and 0x93) == 146 && composer.z()) {
        composer.N()
    } else {
        val colorScheme: j2_2 = k0.k0_2.a
        val containerColor = (composer.k(colorScheme) as k0.i0).J
        // Border color A at 0.12 alpha, the same value PageNavigator uses.
        val border = borderStroke(1f, g1.w_2.b(0.12f, (composer.k(colorScheme) as k0.i0).A))
        val modifier = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0f)
        val content = v0.f_2.b(1995827404,
            TopBarContent(onChapters, onSearch, onAnnotation, isBookmarked, onBookmark, title, subtitle, onMenu, onBack, onSettings), composer)
        o5_2.a(modifier, null, containerColor, 0L, 0f, 0f, border, content, composer, 12804102, 10)
    }
    composer.t()?.d = TopBarRestart(title, subtitle, isPreview, isBookmarked, onMenu, onSearch, onChapters, onSettings, onAnnotation,
        onBookmark, onBack, changed)
}

/**
 * Trims the typed text, maps digits, and parses it; anything that is not an integer of at least 1
 * ends at the last line with the not-valid message. Plain mode accepts numbers up to maxPage.
 * Printed mode uses one exact visible match, refuses duplicates, and with no match extrapolates
 * from the nearest higher printed number. Success clears errorState before
 * onPageSelected.g(target); each failure sets a fixed message and returns early.
 */
fun submitPageNumber(maxPage: Int, onPageSelected: g6.c_2, map: Map<Int, PageLabel>, inputState: y0_2, errorState: y0_2, usePrinted: Boolean) {
    val input = (inputState.value as String).trim().toString()
    // Persian and Arabic-Indic digits are mapped to ASCII digits
    val chars = ArrayList<Char>(input.length)
    for (index in 0 until input.length) {
        var code = input[index].code
        // Code points 1776..1785 drop by 1728 and 1632..1641 by 1584, landing on 48..57: 1777
        // becomes 49, the ASCII digit 1. Other characters pass through unchanged.
        if (1776 <= code && code < 1786) {
            code -= 1728
        } else if (1632 <= code && code < 1642) {
            code -= 1584
        }
        chars.add(code.toChar())
    }
    // toIntOrNull gives null for text that is not an integer or exceeds the Int range, and a
    // leading minus yields a negative number; both fail the >= 1 test.
    val number = chars.joinToString("").toIntOrNull()
    if (number != null && number >= 1) {
        val target: Int
        if (usePrinted) {
            // Collects every visible label whose printed number equals the input, keyed by page.
            val matches = LinkedHashMap<Int, PageLabel>()
            for (entry in map.entries) {
                val label = entry.value
                if (label.isPrinted && label.printedNumber == number) {
                    matches[entry.key] = entry.value
                }
            }
            val keys = matches.keys
            val size = keys.size
            if (size == 0) {
                val after = ArrayList<Map.Entry<Int, PageLabel>>()
                for (entry in map.entries) {
                    val label = entry.value
                    if (label.isPrinted) {
                        val printed = label.printedNumber
                        if (printed != null && printed > number) {
                            after.add(entry)
                        }
                    }
                }
                // Nearest page whose printed number follows the requested one
                val iterator = after.iterator()
                var nearest: Map.Entry<Int, PageLabel>? = null
                if (iterator.hasNext()) {
                    // Keeps the entry with the smallest printed number above the input and, for
                    // equal numbers, the smaller page key, through compareNullable; the
                    // Int.MAX_VALUE fallbacks are never used, as only non-null numbers were
                    // collected.
                    var best = iterator.next()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        var order = compareNullable(best.value.printedNumber ?: Int.MAX_VALUE, candidate.value.printedNumber ?: Int.MAX_VALUE)
                        if (order == 0) {
                            order = compareNullable(best.key, candidate.key)
                        }
                        if (order > 0) {
                            best = candidate
                        }
                    }
                    nearest = best
                }
                val nearestNumber = nearest?.value?.printedNumber
                // Counts back from the nearest page by the gap in printed numbers. With 10 mapped
                // to printed 5 and 12 to printed 7, input 6 gives 12 - (7 - 6) = 11 and input 4
                // gives 10 - (5 - 4) = 9. Input 20 finds nothing above it, and with only 3 mapped
                // to printed 10, input 5 gives -2; both end with the error.
                val candidatePage = if (nearestNumber != null && nearest != null) nearest.key - (nearestNumber - number) else null
                if (candidatePage == null || candidatePage < 1 || candidatePage >= (nearest?.key ?: Int.MAX_VALUE)) {
                    errorState.value = "\u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u062f\u0631 \u0645\u062d\u062f\u0648\u062f\u0647 \u06a9\u062a\u0627\u0628 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"
                    return
                }
                val label = map[candidatePage]
                // A candidate page with its own visible printed number different from the input is
                // refused, so extrapolation only lands on pages without a visible number.
                if (label != null && label.isPrinted) {
                    val printed = label.printedNumber
                    if (printed != null && printed != number) {
                        errorState.value = "\u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u062f\u0631 \u0645\u062d\u062f\u0648\u062f\u0647 \u06a9\u062a\u0627\u0628 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"
                        return
                    }
                }
                target = candidatePage
            } else {
                // Two or more pages with the same printed number cannot be told apart, so the
                // duplicate message is set and nothing is selected.
                if (size != 1) {
                    errorState.value = "\u0634\u0645\u0627\u0631\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a\u061b \u0627\u0632 \u0646\u0648\u0627\u0631 \u067e\u06cc\u0645\u0627\u06cc\u0634 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f"
                    return
                }
                target = keys.first()
            }
        } else {
            // Plain mode compares only with maxPage and uses the number as typed.
            if (number > maxPage) {
                errorState.value = "\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u062e\u0627\u0631\u062c \u0627\u0632 \u06a9\u062a\u0627\u0628 \u0627\u0633\u062a"
                return
            }
            target = number
        }
        errorState.value = null
        onPageSelected.g(target)
        return
    }
    errorState.value = "\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a"
}

/**
 * Each of the four arguments is polled only when its slot in changed is zero. The body casts
 * stateHolder to w0.c_2, so any other type throws ClassCastException, and passes key along with
 * content built from index, key and itemProvider.
 */
fun SkippableItem(itemProvider: x.v_2, stateHolder: Any?, index: Int, key: Any?, composer: n0.p_2, changed: Int) {
    composer.U(1439843069)
    var dirty = if ((changed and 6) == 0) (if (composer.f(itemProvider)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(stateHolder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(index)) 256 else 128)
    }
    val dirtyKey = if ((changed and 0xc00) == 0) dirty or (if (composer.f(key)) 2048 else 1024) else dirty
    if ((dirtyKey and 0x493) == 1170 && composer.z()) {
        composer.N()
    } else {
        (stateHolder as w0.c_2).e(key, v0.f_2.b(980966366, c0.j_2(index, key, itemProvider), composer), composer, 48)
    }
    composer.t()?.d = x.u_2(itemProvider, stateHolder, index, key, changed)
}

/**
 * Keeps pulling events through o.d_2.u until one has bit 0x2 or 0x40 set in c and every change in
 * it has b() false, h false and d true; the first change of that event is returned. Events failing
 * either test are dropped, and the loop has no other exit.
 */
suspend fun awaitFirstDown(scope: s1.b0_2): Any? {
    while (true) {
        val event = o.d_2.u(scope) as s1.h_2
        val changes = event.a as List<*>
        if ((event.c and 0x42) != 0) {
            var allDown = true
            for (i in 0 until changes.size) {
                val change = changes[i] as s1.r_2
                if (change.b() || change.h || !change.d) {
                    allDown = false
                    break
                }
            }
            if (allDown) {
                return changes[0]
            }
        }
    }
}

/**
 * Grows the array by two: cells before index stay, key and value take index and index + 1, and the
 * rest move up two. [k0, v0, k1, v1] with index 2 becomes [k0, v0, k, v, k1, v1]; copyInto throws
 * unless index lies within 0..size.
 */
fun insertEntryAtIndex(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size + 2)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index + 2, index, array.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * Drops cells index and index + 1 into a new array: [k0, v0, k1, v1] with index 0 becomes [k1,
 * v1], and the source array is left as it was.
 */
fun removeEntryAtIndex(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

/**
 * Single-cell form of removeEntryAtIndex: [a, b, c] with index 1 becomes [a, c].
 */
fun removeCellAtIndex(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

/**
 * Formats length elements starting at offset as [a, b, c]; length 0 gives []. An element that is
 * thisCollection itself prints (this Collection), which keeps a collection holding itself from
 * formatting itself without end. The capacity length * 3 + 2 only presizes the builder.
 */
fun collectionToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: u5.f_2): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}
