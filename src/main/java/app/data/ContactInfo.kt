package app.data

/** The Contact page: its title and two contact lines (links: web, mail or phone); shown when any is given. */
data class ContactInfo(@JvmField val title: String, @JvmField val primaryLine: String, @JvmField val secondaryLine: String) {
    fun isAvailable(): Boolean = title.isNotBlank() || primaryLine.isNotBlank() || secondaryLine.isNotBlank()
}
