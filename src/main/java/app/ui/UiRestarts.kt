/*
 * Builds restart lambdas: each factory captures a composable's arguments and its changed bitmask,
 * and returns a (Composer, Int) function that calls that composable again. The Int the function
 * receives is ignored. The flags passed on are always updateChangedFlags applied to the captured
 * changed value with its lowest bit set; for example, 6 becomes 7 before the call. The file-level
 * suppression lets this file refer to members that are not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.book.PublisherInfo
import app.bridge.ReadiumNavigatorBridge
import app.reader3.HtmlSheet
import app.reader3.IssueReportDialog
import app.reader3.LoadingOverlay
import app.reader3.PublisherScreen
import app.reader3.ReaderChrome
import app.reader3.TitleSheet
import app.reader3.ToolbarIconButton

// Restart lambdas: recomposing a scope calls its composable again with the same arguments.

/** Kind 2 restarts PublisherScreen, kind 3 ReaderChrome. */
@Suppress("UNCHECKED_CAST")
fun ScreenRestartScope(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ ->
        val flags = updateChangedFlags(changed or 1)
        if (kind == 2) {
            // Only kind 2 reaches PublisherScreen. Every other kind, not just 3, takes the
            // ReaderChrome branch.
            PublisherScreen(first as PublisherInfo?, second as () -> Any?, third as () -> Any?, fourth as () -> Any?, composer, flags)
        } else {
            // These casts throw if the captured arguments are not a bridge and three
            // ComposableLambda instances.
            ReaderChrome(first as ReadiumNavigatorBridge, second as ComposableLambda, third as ComposableLambda, fourth as ComposableLambda,
                composer, flags)
        }
    }

/**
 * The kind is not read; the sheet is recomposed with the same title, HTML and modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun HtmlRestart(title: String?, html: String, modifier: Modifier, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> HtmlSheet(title, html, modifier, composer, updateChangedFlags(changed or 1)) }

/**
 * Recomposes the toolbar button with its captured click handler, icon and description.
 */
fun IconButtonRestart(onClick: () -> Any?, icon: ImageVector, description: String?, changed: Int): (Composer, Int) -> Unit =
    { composer, _ -> ToolbarIconButton(onClick, icon, description, composer, updateChangedFlags(changed or 1)) }

/**
 * The arguments are forwarded to IssueReportDialog in the same order they were captured, ending
 * with the three callbacks.
 */
fun IssueDialogRestart(
    message: String, isSending: Boolean, pageNumber: Int?, errorText: String?, onMessageChange: (Any?) -> Any?,
    onDismiss: () -> Any?, onSend: () -> Any?, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    IssueReportDialog(message, isSending, pageNumber, errorText, onMessageChange, onDismiss, onSend, composer,
        updateChangedFlags(changed or 1))
}

/**
 * The title is captured as the last parameter but passed as LoadingOverlay's first; the kind is
 * not read.
 */
@Suppress("UNUSED_PARAMETER")
fun LoadingRestart(changed: Int, kind: Int, title: String?): (Composer, Int) -> Unit =
    { composer, _ -> LoadingOverlay(title, composer, updateChangedFlags(changed or 1)) }

/**
 * The kind is not read; TitleSheet gets the captured title and modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun TitleRestart(changed: Int, kind: Int, title: String?, modifier: Modifier): (Composer, Int) -> Unit =
    { composer, _ -> TitleSheet(title, modifier, composer, updateChangedFlags(changed or 1)) }
