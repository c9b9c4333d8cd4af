// The page-error toast that KbfReaderEventHandler launches on an error event of the page script: it shows the event's
// message to the user (on the launching scope).
package app.reader2

import androidx.activity.ComponentActivity
import app.annotation.AnnotationUtils.Companion.showToast
import app.reader.ErrorEvent

class PageErrorTask(private val event: Any?, private val activity: ComponentActivity) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = showToast(activity, (event as ErrorEvent).message)
}
