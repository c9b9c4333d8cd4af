package ir.ketabnow.booktemplate.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.annotation.AnnotationUtils.Companion.navigateBack
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.SearchResult
import app.reader.ReaderAction
import app.reader.ReaderMode
import app.reader2.NoteEntryHandler
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.reader2.SearchQueryHandler
import model.TocEntry

// Parts of BookApp: the table of contents over the reader, and the search screen.

/**
 * The table of contents while [open] holds true (the top bar's and the home sheet's chapter buttons set it): the
 * chapters the package gave (ReaderAction kind 2: the header with its close button, then a row a chapter); choosing
 * one goes to it through the view model and closes the list.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun TocPanel(open: MutableState<Any?>, readerState: MutableState<Any?>, viewModel: ReaderViewModel) {
    if (open.value != true) return
    val close = { open.value = false; Unit }
    val choose = { entry: Any? -> viewModel.selectChapter((entry as TocEntry).id); close() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp, shadowElevation = 8.dp) {
            LazyColumn(Modifier.heightIn(max = 560.dp),
                content = ReaderAction((readerState.value as ReaderState).chapters, close, choose, 2) as LazyListScope.() -> Unit)
        }
    }
}

/**
 * The search screen (the Search mode): the query field, submitted through SearchQueryHandler (a blank query clears the
 * search), and the results the view model found for it; choosing one goes to it with its highlight (NoteEntryHandler)
 * and back to the reader. The back button returns to the mode before.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SearchScreen(
    mode: MutableState<Any?>, bump: MutableState<Any?>, stack: MutableState<Any?>, readerState: MutableState<Any?>,
    viewModel: ReaderViewModel, book: BookConfig, bridge: ReadiumNavigatorBridge, pageCount: Int,
) {
    if (mode.value != ReaderMode.Search) return
    val reader = readerState.value as ReaderState
    val query = remember { mutableStateOf(reader.pendingSearch) }
    val submit = remember(viewModel) { SearchQueryHandler(viewModel, 0) }
    val open = remember(viewModel, pageCount) {
        NoteEntryHandler(pageCount, book, bridge, mutableStateOf<Any?>(true), readerState, bump, mode, stack, mutableStateOf<Any?>(null), viewModel)
    }
    val search = { submit(query.value); Unit }
    Surface(Modifier.fillMaxSize()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = {
                    navigateBack(viewModel, stack as MutableState<List<ReaderMode>>, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>)
                }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u0628\u0627\u0632\u06af\u0634\u062a") }
                OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f), singleLine = true,
                    label = { Text("\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u06a9\u062a\u0627\u0628") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { search() }))
                Button(search, Modifier.padding(start = 8.dp)) { Text("\u062c\u0633\u062a\u062c\u0648") }
            }
            LazyColumn {
                items(reader.suggestions) { result ->
                    result as SearchResult
                    Column(Modifier.fillMaxWidth().clickable { open(result) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text(result.title, style = MaterialTheme.typography.labelMedium)
                        Text(result.text, style = MaterialTheme.typography.bodyMedium)
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
