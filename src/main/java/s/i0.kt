// The reader chrome's auto-hide block (R8-renamed to s.i0): while the bars are shown, waits and then hides them; a new
// interaction restarts the wait because the LaunchedEffect is keyed on the interaction count.
package s

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
fun i0(visible: MutableState<Any?>, lastInteraction: MutableLongState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    if (visible.value == true) {
        delay(4000L)
        visible.value = false
    }
}
