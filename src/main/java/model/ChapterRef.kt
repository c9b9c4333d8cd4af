package model

/** A TOC anchor: the 1-based position of the entry, its anchor (or id), id and title. */
data class ChapterRef(
    @JvmField val position: Int,
    @JvmField val anchor: String,
    @JvmField val id: String,
    @JvmField val title: String,
)
