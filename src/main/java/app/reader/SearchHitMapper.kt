package app.reader

import app.data.SearchResult

/** Turns a matched anchor into a search result: mode 1 an [HtmlAnchor]; mode 2 an extracted anchor, already one. */
class SearchHitMapper(private val mode: Int) : (Any?) -> SearchResult {
    override fun invoke(anchor: Any?): SearchResult {
        if (mode != 1) return anchor as SearchResult
        val html = anchor as HtmlAnchor
        return SearchResult(html.id, html.title, html.snippet, html.domId, null, null, null, null, null, null, null, null, null, null)
    }
}
