package app.reader

/** A page anchor of the book, used to find navigation targets and their page ranges. */
data class AnchorEntry(
    @JvmField val id: String?,
    @JvmField val anchorId: String?,
    @JvmField val href: String?,
    @JvmField val canonicalId: String,
    @JvmField val chapterId: String?,
    @JvmField val pageStart: Int?,
    @JvmField val title: String?,
)
