package app.reader

/** The page shown and the page count. */
data class PaginationRequest(@JvmField val page: Int, @JvmField val pageCount: Int)
