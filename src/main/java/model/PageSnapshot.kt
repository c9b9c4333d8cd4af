package model

/** The last-read position of a book, saved as the reader moves. */
data class PageSnapshot(
    @JvmField val bookId: String,
    @JvmField val progress: Float,
    @JvmField val anchorId: String?,
    @JvmField val locator: String?,
    @JvmField val chapterId: String?,
    @JvmField val scrollY: Int,
    @JvmField val contentHeight: Int,
    @JvmField val viewportHeight: Int,
    @JvmField val page: Int,
    @JvmField val pageCount: Int,
    @JvmField val savedAt: Long,
) {
    /** The Java callers' form: a set bit 3 leaves out the locator, and savedAt is now. */
    constructor(
        bookId: String, progress: Float, anchorId: String?, locator: String?, chapterId: String?, scrollY: Int,
        contentHeight: Int, viewportHeight: Int, page: Int, pageCount: Int, mask: Int,
    ) : this(bookId, progress, anchorId, if (mask and 8 != 0) null else locator, chapterId, scrollY, contentHeight,
        viewportHeight, page, pageCount, System.currentTimeMillis())

    companion object {
        /** Copies [p] with new measurements; a set bit i of [mask] keeps field i instead. */
        @JvmStatic
        fun copy(
            p: PageSnapshot, progress: Float, scrollY: Int, contentHeight: Int, viewportHeight: Int, page: Int,
            pageCount: Int, savedAt: Long, mask: Int,
        ): PageSnapshot {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return p.copy(
                progress = if (keep(1)) p.progress else progress,
                scrollY = if (keep(5)) p.scrollY else scrollY,
                contentHeight = if (keep(6)) p.contentHeight else contentHeight,
                viewportHeight = if (keep(7)) p.viewportHeight else viewportHeight,
                page = if (keep(8)) p.page else page,
                pageCount = if (keep(9)) p.pageCount else pageCount,
                savedAt = if (keep(10)) p.savedAt else savedAt,
            )
        }
    }
}
