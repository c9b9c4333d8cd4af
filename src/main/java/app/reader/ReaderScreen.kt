package app.reader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.ReaderController
import app.layout.LayoutState
import app.ui.composeWith
import model.TocEntry

/**
 * The book's reader screen: its title and author, the chapter list (scrolled by [locator]; a click selects the
 * chapter through [onSelect]), the page [content] and the previous / next bar with the page shown. [onOpen] runs once
 * the book is shown. Restarts through ReaderInitLambda.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ReaderScreen(
    bookId: String, contentVersion: Int, keyVersion: Int, preferFull: Boolean, controller: ReaderController,
    title: String?, totalPages: Int?, page: Int?, timestamp: Long, author: String?, language: String?, publisher: String?,
    chapterIndex: Int, coverUrl: String?, lastModified: Long, fileSize: Long, chapters: List<*>, locator: LayoutState,
    onOpen: () -> Any?, content: (Any?, Any?) -> Any?, onPrevious: () -> Any?, onNext: () -> Any?, onSelect: (Any?) -> Any?,
    onError: (Any?) -> Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
    val restart = composer.startRestartGroup(-1093453711)
    composeWith(restart) {
        LaunchedEffect(bookId, contentVersion, keyVersion) { onOpen() }
        Column(Modifier.fillMaxSize()) {
            Text(title.orEmpty(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
            if (!author.isNullOrBlank()) Text(author, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall)
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 160.dp), state = locator.listState) {
                itemsIndexed(chapters) { index, chapter ->
                    Text((chapter as? TocEntry)?.title ?: chapter.toString(),
                        Modifier.fillMaxWidth().clickable { onSelect(chapter) }.padding(horizontal = 16.dp, vertical = 6.dp),
                        style = if (index == chapterIndex) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium)
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) { content(currentComposer, 0) }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onPrevious() }) { Text("\u0642\u0628\u0644\u06cc") }
                Text("${page ?: "-"} / ${totalPages ?: "-"}", Modifier.weight(1f), style = MaterialTheme.typography.labelMedium)
                TextButton(onClick = { onNext() }) { Text("\u0628\u0639\u062f\u06cc") }
            }
        }
    }
    restart.endRestartGroup()?.updateScope(ReaderInitLambda(bookId, contentVersion, keyVersion, preferFull, controller, title,
        totalPages, page, timestamp, author, language, publisher, chapterIndex, coverUrl, lastModified, fileSize, chapters, locator,
        onOpen, content, onPrevious, onNext, onSelect, onError, changed, changed1, changed2, 0) as (Composer, Int) -> Unit)
}
