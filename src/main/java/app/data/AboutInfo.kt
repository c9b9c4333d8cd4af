package app.data

/** The About page: its title and body (HTML with links); shown when either is given. */
data class AboutInfo(@JvmField val title: String, @JvmField val body: String) {
    fun isAvailable(): Boolean = title.isNotBlank() || body.isNotBlank()
}
