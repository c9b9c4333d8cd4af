/*
 * Builds the reader's sheet and menu contents: each function captures its data and callbacks and
 * returns a lambda that composes them later. Some return plain composable lambdas; others take the
 * composer explicitly and render through composeWith. HtmlContent hands HTML to a platform
 * TextView so its links work. IssueReportContent draws a form whose controls lock while isSending
 * is true.
 */
package app.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** An HTML sheet's body: the title, then the HTML in a TextView with working links. */
fun HtmlContent(title: String?, context: Context, textArgb: Int, linkArgb: Int, html: String): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The title line appears only when the title is neither null nor blank; the check also
        // smart-casts it to non-null.
        if (!title.isNullOrBlank()) Text(title, style = MaterialTheme.typography.titleMedium)
        // The factory runs once to create the TextView, so the colours are applied only at
        // creation. The update block runs on every recomposition and parses the HTML again, so a
        // new html string is always shown.
        AndroidView(
            factory = {
                TextView(context).apply {
                    setTextColor(textArgb)
                    setLinkTextColor(linkArgb)
                    // Without a LinkMovementMethod, the links in the parsed HTML would be drawn
                    // but would not respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            update = { it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) },
        )
    }
}

/** An icon without a description (kind 3). */
@Suppress("UNUSED_PARAMETER")
fun IconContent(icon: ImageVector, kind: Int): @Composable () -> Unit = { Icon(icon, null, Modifier.size(18.dp)) }

/** A menu row's face (kind 2): its icon, then its label. */
@Suppress("UNUSED_PARAMETER")
fun IconLabelContent(label: String?, icon: ImageVector, kind: Int): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null description marks the icon as decorative; the label beside it carries the
        // meaning.
        Icon(icon, null)
        Spacer(Modifier.width(12.dp))
        // A null label shows as empty text, and the icon still shows.
        Text(label.orEmpty(), style = MaterialTheme.typography.bodyLarge)
    }
}

/** The issue report sheet: the page it is about, the message field, the error, and cancel and send. */
fun IssueReportContent(
    isSending: Boolean, message: String, onMessageChange: (Any?) -> Any?, pageNumber: Int?, errorText: String?,
    onDismiss: () -> Any?, onSend: () -> Any?,
): (ColumnScope, Composer, Int) -> Unit = { _, composer, _ -> composeWith(composer) {
    // Every child gets a 12dp vertical gap inside a 20dp frame, matching HtmlContent.
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("\u06af\u0632\u0627\u0631\u0634 \u0645\u0634\u06a9\u0644", style = MaterialTheme.typography.titleMedium)
        // The page line appears only when a page number is given.
        if (pageNumber != null) Text("\u0635\u0641\u062d\u0647 $pageNumber", style = MaterialTheme.typography.bodySmall)
        // The field shows only the message the caller passes in, so each edit must come back
        // through onMessageChange to appear. Editing is disabled while sending.
        OutlinedTextField(
            value = message,
            onValueChange = { onMessageChange(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSending,
            minLines = 3,
            label = { Text("\u062a\u0648\u0636\u06cc\u062d \u0645\u0634\u06a9\u0644") },
        )
        // The error appears only when it is neither null nor blank, in the theme's error colour.
        if (!errorText.isNullOrBlank()) Text(errorText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        // spacedBy with Alignment.End keeps the buttons at the trailing edge with an 8dp gap
        // between them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            // Cancel is disabled while sending, in line with DismissAction ignoring dismissals
            // then.
            TextButton(onClick = { onDismiss() }, enabled = !isSending) { Text("\u0627\u0646\u0635\u0631\u0627\u0641") }
            // Send needs both no send in progress and a non-blank message. For example, a message
            // of only spaces keeps the button disabled.
            Button(onClick = { onSend() }, enabled = !isSending && message.isNotBlank()) {
                // While sending, a small spinner replaces the label; the button is disabled, so
                // the report cannot be sent twice.
                if (isSending) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Text("\u0627\u0631\u0633\u0627\u0644")
            }
        }
    }
} }

/** An animated bar's content: the bar the chrome was given (kind 1 the top bar, kind 2 the bottom bar). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SlotContent(slot: Any?, kind: Int): (AnimatedVisibilityScope, Composer, Int) -> Unit =
    { _, composer, _ -> composeWith(composer, slot as @Composable () -> Unit) }

/** A sheet's title line (kind 1). */
@Suppress("UNUSED_PARAMETER")
fun TitleContent(title: String?, kind: Int): @Composable () -> Unit = {
    Text(title.orEmpty(), Modifier.fillMaxWidth().padding(20.dp), style = MaterialTheme.typography.titleMedium)
}
