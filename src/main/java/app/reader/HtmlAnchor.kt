package app.reader

/** An element with an id found in chapter HTML: its title, snippet and full text. */
data class HtmlAnchor(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val snippet: String,
    @JvmField val domId: String?,
    @JvmField val text: String,
)
