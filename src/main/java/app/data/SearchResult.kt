package app.data

/** A search hit: from the package's search index or from the page script's results. */
data class SearchResult(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val text: String,
    @JvmField val anchor: String?,
    @JvmField val page: Int?,
    @JvmField val targetPage: Int?,
    @JvmField val pageBlockId: String?,
    @JvmField val sourceBlockId: String?,
    @JvmField val chapterId: String?,
    @JvmField val chapterTitle: String?,
    @JvmField val href: String?,
    @JvmField val fragment: String?,
    @JvmField val locatorJson: String?,
    @JvmField val highlightText: String?,
)
