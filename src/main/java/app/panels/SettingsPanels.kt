/*
 * Supplies lazy-list item bodies as function objects taking (LazyItemScope, Composer, Int): two
 * chip types for the tool tabs, plus details, footer and results blocks. Each invoke draws through
 * composeWith on the given composer and does not read the scope or the changed mask. Both chip
 * types index toolLabels and toolIcons with the same number, so the two lists must keep the same
 * length and order.
 */
package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composeWith
import textinput.ResultTransform

// The items of the reading tools' settings list (SettingsListContent) and tab row (TabRowContent).

private val toolLabels = listOf(
    "\u0627\u0628\u0632\u0627\u0631 \u0645\u0637\u0627\u0644\u0639\u0647", "\u0641\u0647\u0631\u0633\u062a \u0641\u0635\u0644\u200c\u0647\u0627",
    "\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u06a9\u062a\u0627\u0628", "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u0637\u0627\u0644\u0639\u0647",
)
/**
 * Parallel to toolLabels: index i of each list belongs to the same chip, and each list has four
 * entries.
 */
private val toolIcons = listOf(Icons.Filled.Build, Icons.Filled.List, Icons.Filled.Search, Icons.Filled.Settings)

/** A tab of the tools' row: kinds 5, 6 and 7 are the reading tools, the chapter list and the search. */
class TabLambda(private val kind: Int, private val onClick: () -> Any?) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // kind - 5 maps kinds 5, 6 and 7 to indexes 0, 1 and 2, and kind 8 would reach index 3. A
        // kind below 5 or above 8 throws IndexOutOfBoundsException. The icon has no content
        // description, so the label carries the chip's meaning.
        AssistChip({ onClick() }, { Text(toolLabels[kind - 5]) }, Modifier.padding(horizontal = 4.dp), leadingIcon = { Icon(toolIcons[kind - 5], null) })
    }
}

/** The last tab of the tools' row (kind 1): the reading settings, when enabled. */
@Suppress("UNUSED_PARAMETER")
class TabRowLambda(kind: Int, private val onClick: () -> Any?, private val enabled: Boolean) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // Reads index 3 directly instead of using kind. The fourth positional argument is
        // AssistChip's enabled flag, so when it is false the chip is drawn disabled and onClick is
        // not called.
        AssistChip({ onClick() }, { Text(toolLabels[3]) }, Modifier.padding(horizontal = 4.dp), enabled, leadingIcon = { Icon(toolIcons[3], null) })
    }
}

/** The settings list's details: subtitle, label, rating, hint and the caption's action button. */
class DetailsItemContent(
    private val onAction: () -> Any?, private val rating: Float?, private val subtitle: String?, private val label: String?,
    private val hint: String?, private val caption: String?, private val enabled: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // Null fields are skipped entirely, so the 4 dp spacing appears only between lines that
        // exist. An item whose fields are all null, with no caption, draws just the padded empty
        // column.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            label?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
            // The rating is shown after the fixed prefix using Float's default text: 4.5f shows
            // 4.5 and 4.0f shows 4.0.
            rating?.let { Text("\u2605 $it", style = MaterialTheme.typography.labelMedium) }
            hint?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            // A null, empty or whitespace-only caption hides the button. isNullOrBlank also lets
            // the compiler treat caption as non-null inside the branch.
            if (!caption.isNullOrBlank()) Button({ onAction() }, enabled = enabled) { Text(caption) }
        }
    }
}

/** The settings list's footer (kind 2): its text between the previous and next buttons. */
@Suppress("UNUSED_PARAMETER")
class FooterItemContent(private val text: String?, private val onPrevious: () -> Any?, private val onNext: () -> Any?, kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // weight(1f) gives the text all the width the two icon buttons leave. A long footer
        // therefore wraps instead of pushing the next button out of the row.
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The AutoMirrored arrows flip with the layout direction. In a right-to-left layout,
            // the forward arrow on this previous button points left.
            IconButton({ onPrevious() }) { Icon(Icons.AutoMirrored.Filled.ArrowForward, "\u0642\u0628\u0644\u06cc") }
            // A null footer text is drawn as an empty string, and the weight still keeps the two
            // buttons at the row's ends.
            Text(text.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            IconButton({ onNext() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u0628\u0639\u062f\u06cc") }
        }
    }
}

/** The settings list's results: one line a result, as the transform shows it. */
class ResultsItemContent(private val results: List<*>, private val transform: ResultTransform) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // Each element of results, whatever its type, is passed to transform.text, and the
            // string it returns is drawn as one line. An empty list draws only the padded column.
            for (result in results) Text(transform.text(result), Modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
