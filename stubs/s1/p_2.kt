// Join object: the minified name s1.p_2 stands for androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt;
// g(modifier, onTouchEvent) is modifier.pointerInteropFilter(onTouchEvent = ...).
package s1

import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

object p_2 {
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic fun g(modifier: Modifier, onTouchEvent: (Any?) -> Any?): Modifier =
        modifier.pointerInteropFilter { event: MotionEvent -> onTouchEvent(event) as Boolean }
}
