package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.reader.PrintedPage
import app.reader3.submitPageNumber

// The page-number box of the page navigator (HeaderBarContent) and its row's buttons (PagerScreenContent): both the
// keyboard's Go action and the box's button submit the typed number.

/** The keyboard's Go action on the page-number field: submits the typed page number. */
@Suppress("UNCHECKED_CAST")
class SelectLambda(
    private val maxPage: Int, private val onPageSelected: (Any?) -> Any?, private val map: Map<*, *>,
    private val inputState: MutableState<*>, private val errorState: MutableState<*>, private val usePrinted: Boolean,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?) {
        submitPageNumber(maxPage, onPageSelected, map as Map<Int, PrintedPage>, inputState as MutableState<Any?>,
            errorState as MutableState<Any?>, usePrinted)
    }
}

/** The page-number box's button: submits the typed page number. */
@Suppress("UNCHECKED_CAST")
class DismissLambda(
    private val maxPage: Int, private val onPageSelected: (Any?) -> Any?, private val map: Map<*, *>,
    private val inputState: MutableState<*>, private val errorState: MutableState<*>, private val usePrinted: Boolean,
) : () -> Any? {
    override fun invoke() {
        submitPageNumber(maxPage, onPageSelected, map as Map<Int, PrintedPage>, inputState as MutableState<Any?>,
            errorState as MutableState<Any?>, usePrinted)
    }
}

/** The navigator's fixed button contents: noOp the page-number box's go icon, start and end the next and previous page. */
object MenuLambdas {
    @JvmField val noOp: @Composable () -> Unit = { Icon(Icons.Filled.Check, "\u0628\u0631\u0648") }
    @JvmField val start: @Composable RowScope.() -> Unit = { Text("\u0635\u0641\u062d\u0647 \u0628\u0639\u062f") }
    @JvmField val end: @Composable RowScope.() -> Unit = { Text("\u0635\u0641\u062d\u0647 \u0642\u0628\u0644") }
}
