/*
 * Builds the content lambdas for the book home sheet, its continue-reading card and the
 * printed-numbering chip. Each returns a lambda that draws its body through composeWith with the
 * Composer it is given. The home sheet passes currentComposer and its own arguments to BookCard,
 * SectionHeader and MenuItem. The tab items call onSelect with a HomeTab value and are marked
 * while current equals that value. The chapters, settings and report items call their own
 * callbacks and are never marked. The card shows the bundled cover drawable, and shows reading
 * progress only when both the last-read page and the page count are known.
 */
package app.cover

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBox
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.annotation.AnnotationUtils
import app.reader.ReaderMode as HomeTab
import app.reader3.BookCard
import app.reader3.MenuItem
import app.reader3.SectionHeader
import app.ui.composeWith
import ir.ketabnow.book.mobtakerab_riazy1.R

/** The book home sheet: the continue-reading card, the reading and search tabs, then chapters, settings, issue report
 *  and the About, publisher and Contact pages. */
fun BookHomeContent(
    progress: Int, onContinue: () -> Any?, onChapters: () -> Any?, onSettings: () -> Any?, onReportIssue: () -> Any?,
    onSelect: (Any?) -> Any?, lastReadPage: Int?, pageCount: Int?, title: String?, subtitle: String?, current: HomeTab,
    isSample: Boolean,
): (ColumnScope, Composer, Int) -> Unit = { _, composer, _ -> composeWith(composer) {
    // verticalScroll comes before padding, so the padding scrolls with the content.
    // rememberScrollState keeps the scroll position across recompositions.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // BookCard takes title, subtitle, lastReadPage, pageCount, progress, isSample and
        // onContinue, an order that differs from this function's parameters. Its last argument is
        // the changed-flags value that BookCardRestart fills in.
        BookCard(title, subtitle, lastReadPage, pageCount, progress, isSample, onContinue, currentComposer, 0)
        SectionHeader("\u06a9\u062a\u0627\u0628", currentComposer, 0)
        // MenuItem takes the changed flags first, then the click, label, icon and composer, and
        // the selected flag last. This item is marked while current is HomeTab.Reader.
        MenuItem(0, { onSelect(HomeTab.Reader) }, "\u0645\u0637\u0627\u0644\u0639\u0647", Icons.Outlined.Home, currentComposer, current == HomeTab.Reader)
        MenuItem(0, { onSelect(HomeTab.Search) }, "\u062c\u0633\u062a\u062c\u0648", Icons.Outlined.Search, currentComposer, current == HomeTab.Search)
        // onChapters is passed straight through, and selected is always false, because the
        // chapters item is not a HomeTab.
        MenuItem(0, onChapters, "\u0641\u0647\u0631\u0633\u062a \u0645\u0637\u0627\u0644\u0628", Icons.Outlined.List, currentComposer, false)
        SectionHeader("\u0628\u0631\u0646\u0627\u0645\u0647", currentComposer, 0)
        // Settings and issue report, like chapters, call their own callbacks and are never shown
        // as selected.
        MenuItem(0, onSettings, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", Icons.Outlined.Settings, currentComposer, false)
        MenuItem(0, onReportIssue, "\u06af\u0632\u0627\u0631\u0634 \u0645\u0634\u06a9\u0644", Icons.Outlined.Warning, currentComposer, false)
        // The About, Publisher and Contact items work like the Reader and Search items: a click
        // sends the tab to onSelect, and the item is marked when it matches current.
        MenuItem(0, { onSelect(HomeTab.About) }, "\u062f\u0631\u0628\u0627\u0631\u0647 \u06a9\u062a\u0627\u0628", Icons.Outlined.Info, currentComposer, current == HomeTab.About)
        MenuItem(0, { onSelect(HomeTab.Publisher) }, "\u062f\u0631\u0628\u0627\u0631\u0647 \u0646\u0627\u0634\u0631", Icons.Outlined.AccountBox, currentComposer, current == HomeTab.Publisher)
        MenuItem(0, { onSelect(HomeTab.Contact) }, "\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627", Icons.Outlined.Email, currentComposer, current == HomeTab.Contact)
    }
} }

/**
 * The continue-reading card: cover, title, subtitle, sample mark and reading progress (AnnotationUtils.PageIndicator:
 * its bar, percent and page of the pages); a click continues reading.
 */
@Suppress("UNUSED_PARAMETER")
fun BookCardContent(
    progress: Int, onClick: () -> Any?, lastReadPage: Int?, pageCount: Int?, title: String?, subtitle: String?,
    isSample: Boolean,
): (Composer, Int) -> Unit = { composer, _ -> composeWith(composer) {
    // clickable comes before padding, so the whole card, padding included, continues reading. The
    // value returned by onClick is discarded.
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The cover is decorative, since its content description is null, and is drawn at a fixed
        // 56 by 80 dp.
        Image(painterResource(R.drawable.book_cover), null, Modifier.size(56.dp, 80.dp))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A null title draws an empty Text, which keeps the column's layout.
            Text(title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            // isNullOrBlank hides a null or blank subtitle, and its contract smart-casts subtitle
            // to String inside the if.
            if (!subtitle.isNullOrBlank()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            if (isSample) Text("\u0646\u0633\u062e\u0647 \u0646\u0645\u0648\u0646\u0647", style = MaterialTheme.typography.labelSmall)
            // The page indicator appears only when both the last-read page and the page count are
            // non-null. Otherwise the card shows no progress.
            if (lastReadPage != null && pageCount != null) AnnotationUtils.PageIndicator(lastReadPage, pageCount, Modifier.fillMaxWidth(), true)
        }
    }
} }

/** The printed-numbering chip's face (kind 1): marked when printed page numbers are in use. */
@Suppress("UNUSED_PARAMETER")
fun ToggleContent(kind: Int, selected: Boolean): (Composer, Int) -> Unit = { composer, _ -> composeWith(composer) {
    // fillMaxSize with centred alignment keeps the label in the middle of the chip's bounds,
    // whatever the text's width.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // When selected, the chip shows the escaped label; otherwise it shows "#".
        Text(if (selected) "\u0686\u0627\u067e\u06cc" else "#", style = MaterialTheme.typography.labelSmall)
    }
} }
