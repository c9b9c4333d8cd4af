package app.reader

/** A reading position reported by the reader view: page, page count and scroll metrics. */
data class ProgressPosition(
    @JvmField val width: Int,
    @JvmField val page: Int,
    @JvmField val pageCount: Int,
    @JvmField val scrollY: Int,
    @JvmField val contentHeight: Int,
    @JvmField val viewportHeight: Int,
)
