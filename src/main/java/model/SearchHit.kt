package model

/** Where a block stands in the book's block list: its 1-based position and that position as a percentage. */
data class SearchHit(@JvmField val position: Int, @JvmField val percent: Int)
