package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An item of a labelled horizontal list (kind 0): a chip with the item's text; a click selects it. */
class RowItemsContent(
    private val items: List<*>,
    private val label: String,
    private val onSelect: (Any?) -> Any?,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val item = items[index]
        AssistChip(onClick = { onSelect(item) }, label = { Text(item.toString()) }, modifier = Modifier.padding(horizontal = 4.dp))
    }
}
