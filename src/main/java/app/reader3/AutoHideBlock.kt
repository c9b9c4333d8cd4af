// The reader chrome's auto-hide block: while the bars are shown, waits and then hides them; a new interaction restarts
// the wait because the LaunchedEffect is keyed on the interaction count.
package app.reader3

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun autoHideBlock(visible: MutableState<Any?>, lastInteraction: MutableLongState): suspend CoroutineScope.() -> Unit = {
    if (visible.value == true) {
        delay(4000L)
        visible.value = false
    }
}
