@file:OptIn(ExperimentalMaterial3Api::class)

package ir.ketabnow.booktemplate.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.books.PreferencesRepository
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.NotesDatabase
import app.data.ReaderController
import app.data.ReaderRepository
import app.notes.VoiceNoteRecorder
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.ReaderIndexSnapshot
import app.reader.ReaderMode
import app.reader2.BookScreenLayout
import app.reader2.LoadSettingsSuspend
import app.reader2.NoteEditorContent
import app.reader2.ReaderContentLambda
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.reader3.ReaderChrome
import app.reader3.ReaderTopBar
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import model.SettingsStore

/**
 * The root composable: opens the bundled book package into the reader's view model, then shows the home sheet
 * (NoteEditorContent: BookHomeScreen with the book card) and, once reading, the reader screen (ReaderChrome around
 * BookScreenLayout, the page navigator of ReaderContentLambda below it).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BookApp() {
    val activity = LocalContext.current as ComponentActivity
    val book = remember { BookConfig(activity.packageName, 0, 0, title = activity.getString(R.string.book_title)) }
    val store = remember { BookFileStore(activity) }
    val loader = remember { BookLoader(activity, store) }
    val preferences = remember { PreferencesRepository(activity.applicationContext) }
    val viewModel = remember {
        val factory = viewModelFactory { initializer { ReaderViewModel(ReaderRepository(preferences), SettingsStore(loader, book)) } }
        ViewModelProvider(activity, factory)[ReaderViewModel::class.java]
    }
    val dao = remember { NotesDatabase.get(activity).bookmarkDao() }
    val recorder = remember { VoiceNoteRecorder(activity, book.bookId) }
    val bridge = remember { ReadiumNavigatorBridge() }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val sheet = remember { SheetState(true, density, SheetValue.Expanded, { true }, false) }
    // The demo key (Base64) of a full package; none for the bundled free package.
    val demoKey = state(null)
    val pageCount = state(0)
    val sample = state(true)
    val printedPages = state(emptyMap<Int, Any>())
    LaunchedEffect(viewModel) {
        val open = LoadSettingsSuspend(loader, book, false, demoKey, null) as suspend CoroutineScope.() -> Any?
        val snapshot = withContext(Dispatchers.IO, open) as ReaderIndexSnapshot
        viewModel.setBook(book.bookId, snapshot.chapters, snapshot.anchors)
        pageCount.value = snapshot.pageCount ?: 0
        sample.value = snapshot.packageType != "full"
        printedPages.value = snapshot.printedPages
        viewModel.preloadBook(book.bookId, true, false, null)
    }
    val readerState = mirror(viewModel.state)
    val settings = mirror(viewModel.pageFlow)
    // The screen mode, its bump request and back stack (navigateTo), and the panels' and dialogs' flags
    val mode = state(ReaderMode.Reader)
    val bump = state(false)
    val stack = state(emptyList<ReaderMode>())
    val tocOpen = state(false)
    val issueOpen = state(false)
    val fullCopy = state(false)
    val lockedHint = state(false)
    // The home sheet is shown over the reader until it is hidden; showing it again opens it once it is composed.
    val homeOpen = state(true)
    val showSheet = { homeOpen.value = true; Unit }
    LaunchedEffect(homeOpen.value) { if (homeOpen.value == true) sheet.show() }
    LaunchedEffect(sheet.currentValue) { if (sheet.currentValue == SheetValue.Hidden) homeOpen.value = false }
    val reader = readerState.value as ReaderState
    MaterialTheme {
        BottomSheetScaffold(
            sheetContent = {
                if (homeOpen.value == true) {
                    val page = reader.pagination.page
                    val pages = pageCount.value as Int
                    NoteEditorContent(
                        book, page, pages, if (pages > 0) page * 100 / pages else 0, state(null), state(null), viewModel, sample,
                        state(null), bridge, scope, sheet, mode, state(null), state(null), state(null), bump, stack, tocOpen,
                        issueOpen, state(null), state(null), state(null),
                    ).invoke(currentComposer, 0)
                }
            },
            scaffoldState = rememberBottomSheetScaffoldState(sheet),
            sheetPeekHeight = 0.dp,
        ) {
            val topBar = composableLambda(currentComposer, -1541049295, true, { composer: Composer, _: Int ->
                ReaderTopBar(book.title, reader.currentChapter?.title, sample.value as Boolean, false, showSheet,
                    { navigateTo(viewModel, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>, ReaderMode.Search) },
                    { tocOpen.value = true }, {}, {}, {}, showSheet, composer, 0)
            })
            val pageBar = ReaderContentLambda(reader.pagination.page, pageCount.value as Int, true, mode, viewModel, state(null), state(null),
                bridge, settings, printedPages, fullCopy, lockedHint, book, state(null), state(null))
            val content = BookScreenLayout(
                book, false, settings.value as ReaderController, pageCount.value as Int, lockedHint.value == true, viewModel, scope,
                {}, {}, showSheet, readerState, showSheet, bridge, fullCopy, state(null), dao, activity, recorder, settings,
                preferences, store, demoKey, state(0), state(0L), state(emptyList<Any>()), state(false), state(false), lockedHint,
                state(false), mode, bump, stack, tocOpen, state(false), state(0L), state(0), state(null), state(emptyList<Any>()),
                state(null), state(false), state(null), state(null), state(null), state(0L),
            )
            ReaderChrome(bridge, topBar, composableLambda(currentComposer, -426819933, true, pageBar),
                composableLambda(currentComposer, -426654855, true, content), currentComposer, 0)
        }
    }
}

/** A remembered state of the root (the Java screens take untyped MutableStates). */
@Composable
private fun state(initial: Any?): MutableState<Any?> = remember { mutableStateOf(initial) }

/** A state following the view model's flow. */
@Composable
private fun mirror(flow: StateFlow<*>): MutableState<Any?> {
    val state = state(flow.value)
    LaunchedEffect(flow) { flow.collect { state.value = it } }
    return state
}
