package ir.ketabnow.booktemplate.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.annotation.AnnotationUtils.Companion.navigateBack
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.book.PublisherInfo
import app.data.AboutInfo
import app.data.BookConfig
import app.data.ContactInfo
import app.data.ErrorReporter
import app.reader.ReaderMode
import app.reader2.BookUiLambda
import app.reader2.ErrorReportJob
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.reader3.IssueReportDialog
import app.reader3.PublisherScreen
import app.ui.KetabPageScaffold
import ir.ketabnow.book.mobtakerab_riazy1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Parts of BookApp: the issue report sheet and the About, Contact and publisher pages.

/**
 * The issue report sheet while [open] holds true (the home sheet's report item sets it): sending runs ErrorReportJob
 * off the main thread with the page shown; success closes the sheet, a failure shows its error text.
 */
@Composable
internal fun IssueReport(open: MutableState<Any?>, book: BookConfig, readerState: MutableState<Any?>, scope: CoroutineScope) {
    if (open.value != true) return
    val context = LocalContext.current.applicationContext
    val reporter = remember { ErrorReporter(context) }
    val message = remember { mutableStateOf<Any?>("") }
    val sending = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val page = (readerState.value as ReaderState).pagination.page
    val send = {
        sending.value = true
        error.value = null
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val job = ErrorReportJob(reporter, book, "issue", context, page, readerState, message, null) as suspend CoroutineScope.() -> Any?
            val failure = (withContext(Dispatchers.IO, job) as Result<*>).exceptionOrNull()
            sending.value = false
            if (failure == null) open.value = false else error.value = failure.message ?: failure.toString()
        }
        Unit
    }
    IssueReportDialog(message.value as String, sending.value, page, error.value, { message.value = it; Unit },
        { open.value = false; Unit }, send, currentComposer, 0)
}

/**
 * The page the home sheet's menu chose (the About, Contact or publisher mode) over the reader: its menu button shows
 * the home sheet, its back button returns to the mode before it and to the home sheet.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun InfoPages(
    mode: MutableState<Any?>, bump: MutableState<Any?>, stack: MutableState<Any?>, viewModel: ReaderViewModel, showSheet: () -> Any?,
) {
    val page = mode.value
    if (page != ReaderMode.About && page != ReaderMode.Contact && page != ReaderMode.Publisher) return
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val back = {
        navigateBack(viewModel, stack as MutableState<List<ReaderMode>>, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>)
        showSheet()
    }
    val search = {
        navigateTo(viewModel, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>, ReaderMode.Search)
    }
    Surface(Modifier.fillMaxSize()) {
        when (page) {
            ReaderMode.About -> KetabPageScaffold("\u062f\u0631\u0628\u0627\u0631\u0647 \u06a9\u062a\u0627\u0628", showSheet, back,
                BookUiLambda(AboutInfo(context.getString(R.string.about_title), context.getString(R.string.about_body)), 5, uriHandler))
            ReaderMode.Contact -> KetabPageScaffold("\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627", showSheet, back,
                BookUiLambda(ContactInfo(context.getString(R.string.contact_title), context.getString(R.string.contact_primary),
                    context.getString(R.string.contact_secondary)), 8, uriHandler))
            else -> PublisherScreen(PublisherInfo(context.getString(R.string.publisher_title), context.getString(R.string.publisher_subtitle),
                context.getString(R.string.publisher_url)), showSheet, search, back, currentComposer, 0)
        }
    }
}
