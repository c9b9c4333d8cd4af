/*
 * Supplies content lambdas for a lazy table-of-contents list: a content-type function, a header
 * with a close button, entry rows and a label for a horizontal list. Each item lambda has
 * Compose's composable shape (scope, Composer, changed flags) and draws its body through
 * composeWith with the given Composer. Rows read their entry from items by index, and clicks are
 * passed back through onSelect or onClose, so the owner decides what selecting or closing does.
 */
package app.contents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composeWith
import model.TocEntry

/** The content type of a list item (kinds 0 and 5): the lists use none. */
class ItemKeyProvider(private val kind: Int, private val items: List<*>) : (Any?) -> Any? {
    /**
     * Returning null for every index puts all items in one content type, so the list can reuse any
     * item's composition for any other item.
     */
    override fun invoke(index: Any?): Any? = null
}

/** The table of contents' header (kind 0): its title and a close button. */
class TocHeaderItem(private val kind: Int, private val onClose: () -> Any?) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The Column stacks the title row above the divider that separates the header from the
     * entries.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Column {
            // The start padding is 16dp and the end padding is 4dp, and the row's children are
            // centred vertically.
            Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width the close button leaves, which pushes
                // the button to the row's end.
                Text("\u0641\u0647\u0631\u0633\u062a \u0645\u0637\u0627\u0644\u0628", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The string is the icon's content description. The value returned by onClose is
                // discarded.
                IconButton(onClick = { onClose() }) { Icon(Icons.Filled.Close, "\u0628\u0633\u062a\u0646") }
            }
            HorizontalDivider()
        }
    }
}

/** A table-of-contents row (kind 0): the entry's title, indented by its level, with its page; a click selects it. */
class ListItemContent(private val items: List<*>, private val onSelect: (Any?) -> Any?, private val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * index must lie within items, because items[index] throws IndexOutOfBoundsException
     * otherwise.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val entry = items[index]
        // An entry that is not a TocEntry shows its toString at level 0 and has no page label.
        val title = (entry as? TocEntry)?.title ?: entry.toString()
        val level = (entry as? TocEntry)?.level ?: 0
        Row(
            Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(start = (16 + 12 * level).dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            (entry as? TocEntry)?.let { it.displayPageLabel ?: it.pageNumber?.toString() }?.let {
                Text(it, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/** A horizontal list's label (kind 2), shown before its items. */
class RowItemContent(private val label: String, private val kind: Int, private val onSelect: (Any?) -> Any?) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // Draws the label alone. Tapping it does nothing, because the lambda adds no click
        // handler.
        Text(label, Modifier.padding(horizontal = 8.dp, vertical = 10.dp), style = MaterialTheme.typography.labelLarge)
    }
}
