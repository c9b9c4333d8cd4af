package app.actions

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.ui.composeWith

// The page navigator's numbering buttons (PagerScreenContent): the app's own page numbers (kind 9 action, kind 2
// content) or the book's printed page numbers (kind 10 action, kind 3 content).

/** Chooses the numbering: printed page numbers for kind 10, the app's page numbers for kind 9. */
class ActionLambda(private val kind: Int, private val onPrintedPageSelected: ((Any?) -> Any?)?) : () -> Any? {
    override fun invoke() {
        onPrintedPageSelected?.invoke(kind == 10)
    }
}

/** A numbering button's label, marked while its numbering is in use: the app's numbers (kind 2) or the printed ones (kind 3). */
class ValueLambda(private val kind: Int, private val usePrinted: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        val selected = usePrinted == (kind == 3)
        Text(
            if (kind == 3) "\u0686\u0627\u067e\u06cc" else "\u0639\u0627\u062f\u06cc",
            color = if (selected) MaterialTheme.colorScheme.primary else LocalContentColor.current,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
