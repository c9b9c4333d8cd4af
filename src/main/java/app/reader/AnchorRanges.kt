package app.reader

object AnchorRanges {
    /**
     * The range of anchor [id] in [anchors]: from its start page up to the page before the next
     * anchor that starts later, or its own page when none does. An unknown anchor gives (0, 0).
     */
    @JvmStatic
    fun rangeOf(anchors: List<*>, id: String?): RangeResult {
        val entries = anchors.filterIsInstance<AnchorEntry>()
        val index = entries.indexOfFirst { it.id == id }
        val start = entries.getOrNull(index)?.pageStart ?: return RangeResult(0, 0)
        val next = entries.drop(index + 1).mapNotNull { it.pageStart }.firstOrNull { it > start }
        return RangeResult(start, if (next != null) next - 1 else start)
    }
}
