package app.data

/** A book's encrypted parts, read by BookContentFetcher. */
interface BookRepository {
    fun getManifest(): ContentManifest

    /** The decrypted bytes of the part at [path], read with [key] under [label]. */
    fun readEncrypted(path: String, key: ByteArray, label: String, iv: String, tag: String, keyVersion: Int, salt: String, info: String): ByteArray
}
