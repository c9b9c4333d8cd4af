package app.reader

/** A heading of the book, matched to a TOC entry by spine position, text or anchor id. */
data class HighlightEntry(
    @JvmField val spineIndex: Int,
    @JvmField val text: String,
    @JvmField val anchorId: String?,
    @JvmField val domId: String?,
    @JvmField val pageStart: Int?,
)
