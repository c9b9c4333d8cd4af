package app.bridge

/** A footnote opened in the page: its anchor id, label and text. */
data class FootnoteData(@JvmField val id: String, @JvmField val label: String, @JvmField val text: String)
