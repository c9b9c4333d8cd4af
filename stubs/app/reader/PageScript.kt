// Stand-in for the reader's page script (the JavaScript reader the WebView runs; it is not in the repo, and no
// JavaScript runs under Robolectric). It plays the script's part against the app: on load it fetches the package the
// app serves through the WebView's client, takes the root key, and reports readerReady, bookOpened and pageChanged to
// the KetabnowAndroid bridge; it answers the app's posted navigate messages (page, anchor, locator or direction; a page
// past the free package's preview limit is reported as lockedPageReached) and takes its settings messages. Members
// play the reader's actions in the page (opening a footnote, changing settings).
package app.reader

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.zip.ZipInputStream

class PageScript(private val view: WebView, private val client: WebViewClient, private val bridge: ReaderBridge) {
    private var pageCount = 0
    private var previewLimit = Int.MAX_VALUE
    private val pages = sortedMapOf<Int, JSONObject>()
    private var page = 1

    /** The settings the app last handed to the page. */
    var settings: JSONObject? = null
        private set

    /** The page the script shows. */
    val shownPage: Int get() = page

    /** The text the app's last navigate message asked the page to highlight (a search hit's), or null. */
    var highlight: String? = null
        private set

    /** The page load: the script fetches the package from the page's own address and opens it. */
    fun load(url: String) {
        client.onPageFinished(view, url)
        bridge.getRootKeyB64()
        val response = client.shouldInterceptRequest(view, request(url))
            ?: return report(JSONObject().put("type", "bookOpenFailed").put("message", "package not served"))
        val entries = HashMap<String, ByteArray>()
        ZipInputStream(response.data).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (!entry.isDirectory) entries[entry.name.trimStart('/')] = zip.readBytes()
            }
        }
        val manifest = JSONObject(String(entries["manifest.json"] ?: "{}".toByteArray()))
        val type = manifest.optString("package_type", "free")
        for ((name, bytes) in entries) {
            if (name.contains("pages/") && name.endsWith(".json")) {
                val json = JSONObject(String(bytes))
                pages[json.optInt("page_number", pages.size + 1)] = json
            }
        }
        pageCount = manifest.optInt("page_count", pages.size)
        if (type != "full") previewLimit = manifest.optInt("preview_page_limit", pages.keys.lastOrNull() ?: 0)
        bridge.onReaderReady()
        report(JSONObject().put("type", "bookOpened").put("pageCount", pageCount))
        show(1)
    }

    /** A script the app evaluates in the page: its posted message is answered as the page script would. */
    fun evaluate(script: String) {
        if (script.contains("'ketabnow.android.settings'")) {
            settings = JSONObject(script.substringAfter("settings:").substringBeforeLast("},'*')"))
            return
        }
        if (!script.contains("'ketabnow.android.navigate'") || pageCount == 0) return
        val action = Regex("action:\"(\\w+)\"").find(script)?.groupValues?.get(1)
        val anchor = literal(script, "var anchor=")
        val locator = literal(script, "locatorJson:")?.let { JSONObject(it) }
        val target = when {
            action == "next" -> page + 1
            action == "previous" -> page - 1
            anchor != null && pageOf(anchor) != null -> pageOf(anchor)!!
            locator != null && locator.optInt("sourcePageNumber", 0) > 0 -> locator.optInt("sourcePageNumber")
            else -> Regex("pageNumber:(\\d+)").find(script)!!.groupValues[1].toInt()
        }
        highlight = literal(script, "var highlightText=")
        show(target)
    }

    private fun show(target: Int) {
        val shown = target.coerceIn(1, maxOf(pageCount, 1))
        if (shown > previewLimit) {
            report(JSONObject().put("type", "lockedPageReached").put("page", shown))
            return
        }
        page = shown
        val locator = JSONObject().put("href", "content-page-%04d.xhtml".format(shown))
            .put("sourcePageNumber", shown).put("sourcePageCount", pageCount)
        val event = JSONObject().put("type", "pageChanged").put("page", shown).put("pageCount", pageCount).put("locator", locator)
        pages[shown]?.optString("display_page_label")?.takeIf { it.isNotBlank() }?.let { event.put("displayPageLabel", it) }
        report(event)
        report(JSONObject().put("type", "navigationSettled").put("page", shown).put("locator", locator))
    }

    /**
     * The reader taps the shown page's first footnote mark: the page opens that footnote block (its "[n]" marker is the
     * label, the rest the text) and reports footnoteOpened; false when the page has none.
     */
    fun openFootnote(): Boolean {
        val blocks = pages[page]?.optJSONArray("blocks") ?: JSONArray()
        val note = (0 until blocks.length()).mapNotNull { blocks.optJSONObject(it) }.firstOrNull { it.optString("type") == "footnote" }
            ?: return false
        val marker = Regex("^\\s*\\[([^\\]]+)]\\s*").find(note.optString("text"))
        report(JSONObject().put("type", "footnoteOpened").put("page", page).put("footnoteId", note.optString("id"))
            .put("footnoteLabel", marker?.groupValues?.get(1)).put("footnoteText", note.optString("text").substring(marker?.range?.last?.plus(1) ?: 0)))
        return true
    }

    /** The reader changes settings in the page (e.g. by pinching): settingsChanged with the page's settings and [changes]. */
    fun changeSettings(changes: JSONObject) {
        val all = JSONObject((settings ?: JSONObject()).toString())
        for (key in changes.keys()) all.put(key, changes.get(key))
        report(JSONObject().put("type", "settingsChanged").put("settings", all))
    }

    /** The reader closes the footnote [id] in the page: footnoteClosed. */
    fun closeFootnote(id: String) = report(JSONObject().put("type", "footnoteClosed").put("footnoteId", id))

    /**
     * The reader selects the text of block [index] of the shown page (as long-press selection does): reported as
     * textSelected with the quote, its page, block, offsets and the page's locator.
     */
    fun selectText(index: Int = 0) {
        val block = pages[page]?.optJSONArray("blocks")?.optJSONObject(index) ?: return
        val text = block.optString("text")
        val locator = JSONObject().put("href", "content-page-%04d.xhtml".format(page)).put("sourcePageNumber", page)
            .put("sourcePageCount", pageCount).put("blockId", block.optString("id"))
        report(JSONObject().put("type", "textSelected").put("quote", text).put("page", page).put("sourcePageNumber", page)
            .put("blockId", block.optString("id")).put("startOffset", 0).put("endOffset", text.length).put("locator", locator))
    }

    /** The reader taps the page's own bookmark toggle: reported as bookmarkChanged for the shown page. */
    fun toggleBookmark() {
        val locator = JSONObject().put("href", "content-page-%04d.xhtml".format(page)).put("sourcePageNumber", page)
            .put("sourcePageCount", pageCount)
        report(JSONObject().put("type", "bookmarkChanged").put("page", page).put("locator", locator))
    }

    /** The page finds the licence of the package it opened not valid here: licenseRejected on the shown page. */
    fun rejectLicence() = report(JSONObject().put("type", "licenseRejected").put("page", page))

    /**
     * The reader taps entry [index] of the shown page's printed table of contents (its toc_entry blocks, "title<TAB>printed
     * page"): chapterSelected with that title, marked as a printed TOC entry; false when the page has no such entry.
     */
    fun openTocEntry(index: Int): Boolean {
        val blocks = pages[page]?.optJSONArray("blocks") ?: JSONArray()
        val entry = (0 until blocks.length()).mapNotNull { blocks.optJSONObject(it) }.filter { it.optString("type") == "toc_entry" }
            .getOrNull(index) ?: return false
        report(JSONObject().put("type", "chapterSelected").put("title", entry.optString("text").substringBefore('\t').trim())
            .put("source", "printed-toc-entry"))
        return true
    }

    /** The page holding the block [id]. */
    private fun pageOf(id: String): Int? = pages.entries.firstOrNull { (_, json) ->
        val blocks = json.optJSONArray("blocks") ?: JSONArray()
        (0 until blocks.length()).any { blocks.optJSONObject(it)?.optString("id") == id }
    }?.key

    /** The JavaScript string literal after [prefix] in [script], or null when it is the literal null. */
    private fun literal(script: String, prefix: String): String? {
        val rest = script.substringAfter(prefix, "null")
        if (rest.startsWith("null")) return null
        return JSONArray("[" + Regex("^\"(\\\\.|[^\"\\\\])*\"").find(rest)!!.value + "]").getString(0)
    }

    private fun report(event: JSONObject) = bridge.onReaderEvent(event.toString())

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
