package app.data

/** Where a book's encrypted full text and media archive lie, with their IVs and tags and the key's version, salt and info. */
data class ContentManifest(
    @JvmField val contentFile: String,
    @JvmField val contentIv: String,
    @JvmField val contentTag: String,
    @JvmField val mediaFile: String,
    @JvmField val mediaIv: String,
    @JvmField val mediaTag: String,
    @JvmField val keyVersion: Int,
    @JvmField val keySalt: String,
    @JvmField val keyInfo: String,
)
