package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bridge.FootnoteData
import app.data.AboutInfo
import app.ui.composeWith

/** A lazy list's content type by index (kinds 1 and 4): the lists use one type. */
@Suppress("UNUSED_PARAMETER")
class ItemTypeProvider(kind: Int, items: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}

/** A section's title: the footnote's label (kind 0, under the footnote) or the About page's title (kind 2). */
class SectionHeaderContent(private val kind: Int, private val value: Any?) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        val title = if (kind == 0) (value as FootnoteData).label else (value as AboutInfo).title
        Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
    }
}

/** The footnote sheet's body (kind 0): its text and a close button. */
@Suppress("UNUSED_PARAMETER")
class FootnoteItemContent(private val footnote: FootnoteData, private val onClose: () -> Any?, kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.Top) {
            Text(footnote.text, Modifier.weight(1f).padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium)
            IconButton(onClick = { onClose() }) { Icon(Icons.Filled.Close, "\u0628\u0633\u062a\u0646") }
        }
    }
}

/** An item of a horizontal list; a click picks it: into the state (kind 1) or to the callback (kind 2). */
@Suppress("UNCHECKED_CAST")
class ListItemContent(private val items: List<*>, private val onPick: Any?, private val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val item = items[index]
        Column(Modifier.clickable {
            if (kind == 1) (onPick as MutableState<Any?>).value = item else (onPick as (Any?) -> Any?)(item)
        }.padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.Center) {
            Text(item.toString(), style = MaterialTheme.typography.labelLarge)
        }
    }
}
