// The app's page-error toast: the body of id 7 of the R8-merged lambda group e0.k_2 (stubs/), which
// KbfReaderEventHandler launches on an error event of the page script; it shows the event's message to the user.
package e0

import androidx.activity.ComponentActivity
import app.annotation.AnnotationUtils.Companion.showToast
import app.reader.ErrorEvent

fun showPageError(event: Any?, activity: ComponentActivity) = showToast(activity, (event as ErrorEvent).message)
