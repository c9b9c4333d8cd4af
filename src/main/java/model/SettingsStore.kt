package model

import app.data.BookConfig
import app.data.SearchResult
import app.reader.BookLoader

/** The book's search anchors: parsed from search-index JSON, or taken from the package already on the device. */
class SettingsStore(private val loader: BookLoader, private val book: BookConfig) {
    fun parseAssets(bytes: ByteArray): List<SearchResult> =
        BookLoader.parseJson(bytes)?.let { BookLoader.parseSearchEntries(it) } ?: emptyList()

    fun loadCachedAssets(): List<SearchResult> =
        loader.loadBook(book.bookId, book.contentVersion, book.keyVersion, false, null).searchEntries as List<SearchResult>
}
