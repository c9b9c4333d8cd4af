@file:OptIn(ExperimentalMaterial3Api::class)

package ir.ketabnow.booktemplate.ui

import android.provider.Settings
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
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.annotation.AnnotationUtils
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.books.PreferencesRepository
import app.books.dataStore
import app.bridge.ReadiumNavigatorBridge
import app.data.BookConfig
import app.data.NotesDatabase
import app.data.ReaderController
import app.data.ReaderRepository
import app.notes.AudioNotePlayer
import app.notes.VoiceNoteRecorder
import app.reader.BookFileStore
import app.reader.BookLoader
import app.reader.HubClient
import app.reader.ReaderIndexSnapshot
import app.reader.ReaderMode
import app.reader2.BookScreenLayout
import app.reader2.BookUiLambda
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import model.PageSnapshot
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
    val player = remember { AudioNotePlayer() }
    val bridge = remember { ReadiumNavigatorBridge() }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val sheet = remember { SheetState(true, density, SheetValue.Expanded, { true }, false) }
    // The demo key (Base64) of a full package; none for the bundled free package.
    val demoKey = state(null)
    val pageCount = state(0)
    val sample = state(true)
    val printedPages = state(emptyMap<Int, Any>())
    // Whether the full copy is on: the full package's switch among the settings (a rejected licence turns it off).
    val fullCopy = state(false)
    LaunchedEffect(preferences) {
        preferences.context.dataStore.data.map { it[booleanPreferencesKey("fullPackageEnabled")] == true }
            .distinctUntilChanged().flowOn(Dispatchers.IO).collect { fullCopy.value = it }
    }
    // Bumped when the book's files change (downloaded or deleted): the book is opened again, from the full copy's
    // file while that is on and present, else from the bundled package.
    val reload = state(0L)
    // The purchase overlay's buy and restore, and the licence check a locked page starts (BookLicence)
    val licence = remember { BookLicence(activity, book, preferences, scope, demoKey, reload) }
    LaunchedEffect(viewModel, reload.value, fullCopy.value) {
        val open = LoadSettingsSuspend(loader, book, fullCopy.value == true, demoKey, null) as suspend CoroutineScope.() -> Any?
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
    val settingsOpen = state(false)
    // The full copy's download from the hub while it is on and its file is missing: the downloading flag and the
    // progress (BookUiLambda kind 0) show on the reader screen.
    val downloading = state(false)
    val progress = state(null)
    LaunchedEffect(fullCopy.value) {
        if (fullCopy.value == true && !store.getBookFile(book.contentVersion, book.keyVersion, book.bookId).isFile) {
            downloading.value = true
            val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
            val listener = BookUiLambda(scope, 0, progress)
            HubClient(activity, store).downloadBook(book.bookId, book.contentVersion, book.keyVersion, deviceId) { listener.invoke(it) }
                .onSuccess { reload.value = reload.value as Long + 1L }
            downloading.value = false
        }
    }
    val lockedHint = state(false)
    // The last-read position saved before this start: the book opens at it, and until then the continue-reading card
    // goes back to it (afterwards to the reader's own page).
    val saved = state(null)
    LaunchedEffect(preferences) { saved.value = preferences.snapshot(book.bookId).first() }
    LaunchedEffect(pageCount.value, saved.value) {
        val last = saved.value as PageSnapshot? ?: return@LaunchedEffect
        if (pageCount.value as Int == 0) return@LaunchedEffect
        AnnotationUtils.goToPage(pageCount.value as Int, viewModel, book, fullCopy as State<Boolean>, lockedHint as MutableState<Boolean>, last.page)
        saved.value = null
    }
    // The note editor's states (KbfReaderEventHandler resets them and sets the selected text that opens the editor):
    // recording on, its start millis and seconds, the camera's pending photo, the attachments, the selection.
    val recording = state(false)
    val recordedAt = state(0L)
    val recordedSeconds = state(0)
    val pendingPhoto = state(null)
    val attachments = state(emptyList<Any>())
    val selection = state(null)
    val notesOpen = state(false)
    val bookmarked = pageBookmarked(dao, readerState)
    // The home sheet is shown over the reader until it is hidden; showing it again opens it once it is composed.
    val homeOpen = state(true)
    val showSheet = { homeOpen.value = true; Unit }
    LaunchedEffect(homeOpen.value) { if (homeOpen.value == true) sheet.show() }
    LaunchedEffect(sheet.currentValue) { if (sheet.currentValue == SheetValue.Hidden) homeOpen.value = false }
    val reader = readerState.value as ReaderState
    // The page script has shown a page (the view model's ready flag is never set): the loading overlay gives way.
    val pageShown = state(false)
    LaunchedEffect(reader.visiblePage != null) { if (reader.visiblePage != null) pageShown.value = true }
    MaterialTheme {
        BottomSheetScaffold(
            sheetContent = {
                if (homeOpen.value == true) {
                    val page = reader.pagination.page
                    val pages = pageCount.value as Int
                    NoteEditorContent(
                        book, page, pages, if (pages > 0) page * 100 / pages else 0, saved, readerState, viewModel, sample,
                        lockedHint, bridge, scope, sheet, mode, state(0L), state(false), state(null), bump, stack, tocOpen,
                        issueOpen, state(null), state(null), state(null),
                    ).invoke(currentComposer, 0)
                }
            },
            scaffoldState = rememberBottomSheetScaffoldState(sheet),
            sheetPeekHeight = 0.dp,
        ) {
            val topBar = composableLambda(currentComposer, -1541049295, true, { composer: Composer, _: Int ->
                ReaderTopBar(book.title, reader.currentChapter?.title, sample.value as Boolean, bookmarked.value, showSheet,
                    { navigateTo(viewModel, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>, ReaderMode.Search) },
                    { tocOpen.value = true }, { settingsOpen.value = true }, { notesOpen.value = true }, { toggleBookmark(scope, dao, bookmarked, readerState) }, showSheet, composer, 0)
            })
            val pageBar = ReaderContentLambda(reader.pagination.page, pageCount.value as Int, true, mode, viewModel, state(null), state(null),
                bridge, settings, printedPages, fullCopy, lockedHint, book, state(null), state(null))
            val content = BookScreenLayout(
                book, false, settings.value as ReaderController, pageCount.value as Int, lockedHint.value == true, viewModel, scope,
                { licence.buy() }, { licence.check(true, "restore") }, { licence.check(false, "locked_page") },
                readerState, showSheet, bridge, fullCopy, state(null), dao, activity, recorder, settings,
                preferences, store, demoKey, state(0), state(0L), state(emptyList<Any>()), downloading, pageShown, lockedHint,
                state(false), mode, bump, stack, tocOpen, recording, recordedAt, recordedSeconds, pendingPhoto, attachments,
                selection, state(false), progress, state(null), state(null), reload,
            )
            ReaderChrome(bridge, topBar, composableLambda(currentComposer, -426819933, true, pageBar),
                composableLambda(currentComposer, -426654855, true, content), currentComposer, 0)
            // The About, Contact or publisher page the home sheet's menu chose, over the reader
            InfoPages(mode, bump, stack, viewModel, showSheet)
            // The table of contents and the search screen, over the reader
            TocPanel(tocOpen, readerState, viewModel)
            SearchScreen(mode, bump, stack, readerState, viewModel, book, bridge, pageCount.value as Int)
            NoteListPanel(notesOpen, dao, book, player, scope, viewModel, mode, bump, stack)
            NoteEditor(selection, book, dao, activity, scope, recorder, player, readerState, recording, recordedAt, recordedSeconds,
                pendingPhoto, attachments)
            // The reading tools' panel with the reader settings, and the footnote the page opened
            ReaderSettingsPanel(settingsOpen, settings, readerState, viewModel, tocOpen, mode, bump, stack)
            FootnoteSheet(bridge)
        }
        IssueReport(issueOpen, book, readerState, scope)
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
