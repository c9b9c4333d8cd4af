package app.reader

/** The first and last page of an anchor's range. */
data class RangeResult(@JvmField val pageStart: Int, @JvmField val pageEnd: Int)
