package app.reader

import androidx.compose.runtime.Composer
import app.data.ReaderController
import app.layout.LayoutState

/**
 * The reader screen the first commit's restart lambda ReaderInitLambda calls. Nothing else builds that lambda and no
 * screen shows this one (the app's reader screen is BookScreenLayout's), so it draws nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun ReaderScreen(
    bookId: String, contentVersion: Int, keyVersion: Int, preferFull: Boolean, controller: ReaderController,
    title: String?, totalPages: Int?, page: Int?, timestamp: Long, author: String?, language: String?, publisher: String?,
    chapterIndex: Int, coverUrl: String?, lastModified: Long, fileSize: Long, chapters: List<*>, locator: LayoutState,
    onOpen: () -> Any?, content: (Any?, Any?) -> Any?, onPrevious: () -> Any?, onNext: () -> Any?, onSelect: (Any?) -> Any?,
    onError: (Any?) -> Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
}
