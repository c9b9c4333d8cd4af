package app.data

/** The book this app is built for: its id, the versions of its content and key, and its free preview's length. */
data class BookConfig(
    @JvmField val bookId: String,
    @JvmField val contentVersion: Int,
    @JvmField val keyVersion: Int,
    @JvmField val previewPageLimit: Int = 10,  // pages readable without a licence (the sample book's preview_page_limit)
    @JvmField val title: String? = null,  // shown on the home sheet's book card
    @JvmField val author: String? = null,
    @JvmField val edition: Edition = Edition.Sample,  // its label is shown on the purchase overlay
) {
    enum class Edition(@JvmField val label: String) { Sample("\u0646\u0633\u062e\u0647 \u0646\u0645\u0648\u0646\u0647"), Full("\u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644") }
}
