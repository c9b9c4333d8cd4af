package app.reader

import app.data.SearchResult

/**
 * Search predicate: whether an anchor's normalized text contains [query] (already normalized).
 * Mode 0 reads an [HtmlAnchor], mode 1 an extracted anchor ([SearchResult]: title and text).
 */
class AnchorMatcher(normalizer: TextNormalizer, private val query: String, private val mode: Int) : (Any?) -> Boolean {
    override fun invoke(anchor: Any?): Boolean {
        val text = if (mode == 0) (anchor as HtmlAnchor).text else (anchor as SearchResult).let { it.title + " " + it.text }
        return TextNormalizer.normalize(text).contains(query)
    }
}
