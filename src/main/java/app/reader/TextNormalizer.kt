package app.reader

/** Text forms compared by the in-book search. */
class TextNormalizer {
    companion object {
        private val DIACRITICS = Regex("[\u064B-\u065F\u0670\u0640]")
        private val SPACES = Regex("[\\s\u200C]+")
        private val TAGS = Regex("(?s)<[^>]*>")

        /** Lower case, Arabic yeh and kaf as their Persian forms, no diacritics, single spaces. */
        @JvmStatic
        fun normalize(text: String): String =
            SPACES.replace(DIACRITICS.replace(text.lowercase().replace('\u064A', '\u06CC').replace('\u0643', '\u06A9'), ""), " ").trim()

        /** The text of an HTML fragment: tags become spaces and the common entities their characters. */
        @JvmStatic
        fun stripHtml(html: String): String =
            TAGS.replace(html, " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
    }
}
