// Join object: the minified name s1.p_2 stands for androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt;
// g(modifier, watcher) is modifier.motionEventSpy(watcher), the file's one method of that form: the watcher sees
// every event of each gesture (its answer is not used) and the page and the bars keep their touches.
package s1

import android.view.MotionEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy

object p_2 {
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic fun g(modifier: Modifier, watcher: (Any?) -> Any?): Modifier =
        modifier.motionEventSpy { event: MotionEvent -> watcher(event) }
}
