/*
 * Builds items for the settings list: a clickable header built per use, and fixed spacers and
 * titles created once in an object and shared by every list. Each item renders through composeWith
 * with the composer it is handed. The fixed items are wrapped in ComposableLambda with their own
 * key and a false flag.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lambdas.ComposableLambda

/** The settings list's title (its section and item); a click on it runs the title action. */
@Suppress("UNUSED_PARAMETER")
class SettingsHeaderItem(private val section: Int, private val item: Int, private val title: String?, private val onClick: () -> Any?) :
    (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The scope and the changed flags are not read; only the composer reaches composeWith.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // A null title shows as an empty row that can still be clicked. Because clickable comes
        // before padding, the 16dp padding lies inside the click area, so the whole full-width row
        // responds.
        Text(title.orEmpty(), Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp), style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * A 16dp vertical gap item; each call takes its own key, so the two spacers stay distinct entries.
 */
private fun spacer(key: Int) = ComposableLambda(key, object : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) { Spacer(Modifier.height(16.dp)) }
}, false)

/**
 * A small title item with fixed text, indented 16dp to line up with the header.
 */
private fun title(key: Int, text: String) = ComposableLambda(key, object : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
    }
}, false)

/** The settings list's fixed items: the spacers and titles before the tools and the results. */
object LazyItemSpecs {
    // Each value is built once, when LazyItemSpecs is first used, and the same instance is reused
    // afterwards.
    @JvmField val toolsSpacer = spacer(-1291730021)
    @JvmField val toolsTitle = title(-1106232524, "\u0627\u0628\u0632\u0627\u0631\u0647\u0627")
    @JvmField val resultsSpacer = spacer(1873569101)
    @JvmField val resultsTitle = title(-2107843764, "\u0646\u062a\u0627\u06cc\u062c")
}
