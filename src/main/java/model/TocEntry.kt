package model

/** A table-of-contents entry of a KBF package. */
data class TocEntry(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val order: Int,
    @JvmField val anchor: String,
    @JvmField val level: Int,
    @JvmField val parentId: String?,
    @JvmField val pageNumber: Int?,
    @JvmField val href: String?,
    @JvmField val fragment: String?,
    @JvmField val locatorJson: String?,
    @JvmField val displayPageNumber: Int?,
    @JvmField val displayPageLabel: String?,
    @JvmField val pageNumberVisible: Boolean?,
)
