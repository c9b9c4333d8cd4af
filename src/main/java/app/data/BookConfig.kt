package app.data

/** The book this app is built for: its id and the versions of its content and key. */
data class BookConfig(
    @JvmField val bookId: String,
    @JvmField val contentVersion: Int,
    @JvmField val keyVersion: Int,
)
