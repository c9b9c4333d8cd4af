// Stand-in for an R8-merged group of suspend lambdas: id 4 is DataStore's dropWhile predicate (library-internal).
// (Other ids in the tree are app bodies: 7 at KbfReaderEventHandler's error report.)
package e0

import androidx.activity.ComponentActivity
import app.annotation.AnnotationUtils.Companion.showToast
import app.reader.ErrorEvent
import kotlin.coroutines.Continuation

class k_2(value: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    private var body: (() -> Unit)? = null

    /** Id 7, KbfReaderEventHandler's: shows the page script's error [event] to the user as a toast (run on the launching scope). */
    constructor(event: Any?, activity: ComponentActivity, completion: Continuation<*>?, id: Int) : this(event, completion, id) {
        body = { showToast(activity, (event as ErrorEvent).message) }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = body?.invoke() ?: throw UnsupportedOperationException()
}
