package ir.ketabnow.booktemplate.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.books.PreferencesRepository
import app.data.BookConfig
import app.data.ReaderRepository
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.ReaderIndexSnapshot
import app.reader2.LoadSettingsSuspend
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.SettingsStore

/** The root composable: opens the book package into the reader's view model and shows its TOC. */
@Suppress("UNCHECKED_CAST")
@Composable
fun BookApp() {
    val activity = LocalContext.current as ComponentActivity
    val book = remember { BookConfig(activity.packageName, 0, 0) }
    val loader = remember { BookLoader(activity, BookFileStore(activity)) }
    val viewModel = remember {
        val factory = viewModelFactory {
            initializer { ReaderViewModel(ReaderRepository(PreferencesRepository(activity.applicationContext)), SettingsStore(loader, book)) }
        }
        ViewModelProvider(activity, factory)[ReaderViewModel::class.java]
    }
    // The demo key (Base64) of a full package; none for the bundled free package.
    val demoKey = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(viewModel) {
        val open = LoadSettingsSuspend(loader, book, false, demoKey, null) as suspend CoroutineScope.() -> Any?
        val snapshot = withContext(Dispatchers.IO, open) as ReaderIndexSnapshot
        viewModel.setBook(book.bookId, snapshot.chapters, snapshot.anchors)
        viewModel.preloadBook(book.bookId, true, false, null)
    }
    val state by viewModel.state.collectAsState()
    MaterialTheme {
        Column {
            (state as ReaderState).chapters.forEach { Text(it.title) }
        }
    }
}
