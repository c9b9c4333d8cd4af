package app.book

/** The publisher shown on the "about the publisher" screen, with its web address. */
data class PublisherInfo(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val url: String?,
)
