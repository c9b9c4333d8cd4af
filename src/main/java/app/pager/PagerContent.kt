/*
 * Builds the reader's chrome as plain functions that return content lambdas taking a Composer, so
 * Java callers can invoke them. Each lambda runs its body through composeWith and ignores the
 * changed flags. Every callback is wrapped so its Any? result is discarded before it reaches a
 * Compose onClick. The purchase card and top bar hold no state: what they show comes only from
 * their arguments, so callers must rebuild them with new values (for example, after a bookmark
 * changes).
 */
package app.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star as StarOutline
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.composeWith

/** The page navigator bar (the first commit names it PagerScreenContent). */
typealias PageNavigatorContent = app.ui.PagerScreenContent

/** The purchase card over a locked page: the page reached, the purchase text and buy, restore and back-to-sample. */
fun PurchaseOverlayContent(
    pageNumber: Int, purchaseMode: String?, onBuy: () -> Any?, onRestore: () -> Any?, onBackToSample: () -> Any?,
): (ColumnScope, Composer, Int) -> Unit = { _, composer, _ -> composeWith(composer) {
    // The padding and 10 dp spacing apply to every line of the card.
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("\u067e\u0627\u06cc\u0627\u0646 \u0646\u0633\u062e\u0647 \u0646\u0645\u0648\u0646\u0647", style = MaterialTheme.typography.titleMedium)
        // Only `pageNumber` varies in this sentence; the rest of the text is fixed.
        Text("\u0646\u0633\u062e\u0647 \u0646\u0645\u0648\u0646\u0647 \u062a\u0627 \u0635\u0641\u062d\u0647 $pageNumber \u0627\u0633\u062a\u061b \u0628\u0631\u0627\u06cc \u062e\u0648\u0627\u0646\u062f\u0646 \u0627\u062f\u0627\u0645\u0647 \u06a9\u062a\u0627\u0628\u060c \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0631\u0627 \u0628\u062e\u0631\u06cc\u062f.", style = MaterialTheme.typography.bodyMedium)
        // A null or blank `purchaseMode` adds no line, so the card shrinks by one row.
        if (!purchaseMode.isNullOrBlank()) Text(purchaseMode, style = MaterialTheme.typography.bodySmall)
        // The three actions are filled, outlined, then text, lowering in emphasis, and each spans
        // the full card width.
        Button(onClick = { onBuy() }, modifier = Modifier.fillMaxWidth()) { Text("\u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644") }
        OutlinedButton(onClick = { onRestore() }, modifier = Modifier.fillMaxWidth()) { Text("\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u062e\u0631\u06cc\u062f") }
        TextButton(onClick = { onBackToSample() }, modifier = Modifier.fillMaxWidth()) { Text("\u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0646\u0645\u0648\u0646\u0647") }
    }
} }

/** The reader top bar: menu, title and subtitle, chapters, search, settings, notes, bookmark and back. */
fun TopBarContent(
    onChapters: () -> Any?, onSearch: () -> Any?, onAnnotation: () -> Any?, isBookmarked: Boolean, onBookmark: () -> Any?,
    title: String?, subtitle: String?, onMenu: () -> Any?, onBack: () -> Any?, onSettings: () -> Any?,
): (Composer, Int) -> Unit = { composer, _ -> composeWith(composer) {
    // A single row holds the menu, the title column and the action icons.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onMenu() }) { Icon(Icons.Filled.Menu, "\u0645\u0646\u0648") }
        // `weight(1f)` gives the titles whatever width the icons leave, so the icons keep their
        // size.
        Column(Modifier.weight(1f)) {
            // A null title shows as empty text; long titles are cut to one line with an ellipsis.
            Text(title.orEmpty(), style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Without a subtitle the column holds one line.
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        IconButton(onClick = { onChapters() }) { Icon(Icons.AutoMirrored.Filled.List, "\u0641\u0647\u0631\u0633\u062a \u0645\u0637\u0627\u0644\u0628") }
        IconButton(onClick = { onSearch() }) { Icon(Icons.Filled.Search, "\u062c\u0633\u062a\u062c\u0648") }
        IconButton(onClick = { onSettings() }) { Icon(Icons.Filled.Settings, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a") }
        IconButton(onClick = { onAnnotation() }) { Icon(Icons.Filled.Create, "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a") }
        // The bookmark icon shows only the `isBookmarked` it was built with; tapping it calls
        // `onBookmark` without changing the icon here.
        IconButton(onClick = { onBookmark() }) {
            Icon(if (isBookmarked) Icons.Filled.Star else Icons.Outlined.StarOutline, "\u0646\u0634\u0627\u0646\u06a9")
        }
        // The back arrow sits last and is auto-mirrored, so it flips direction in right-to-left
        // layouts.
        IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u0628\u0627\u0632\u06af\u0634\u062a") }
    }
} }

/** The toolbar chip's label (kind 1). */
@Suppress("UNUSED_PARAMETER")
fun LabelContent(description: String?, kind: Int): @Composable () -> Unit = { Text(description.orEmpty()) }
