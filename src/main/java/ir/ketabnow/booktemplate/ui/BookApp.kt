package ir.ketabnow.booktemplate.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.ReaderIndexSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.TocEntry

/** The root composable: opens the book package and shows it. */
@Composable
fun BookApp() {
    val context = LocalContext.current
    val loader = remember { BookLoader(context, BookFileStore(context)) }
    val book by produceState<ReaderIndexSnapshot?>(null) {
        value = withContext(Dispatchers.IO) { loader.loadBook(context.packageName, 0, 0, false, null) }
    }
    MaterialTheme {
        Column {
            book?.let { snapshot ->
                Text("${snapshot.pageCount}")
                snapshot.chapters.forEach { Text((it as TocEntry).title) }
            }
        }
    }
}
