// Stand-in for an R8-merged group of suspend lambdas: id 4 is DataStore's dropWhile predicate (library-internal).
// Id 7 is the app's page-error toast, KbfReaderEventHandler's; its body is e0.showPageError in src/main/java.
package e0

import androidx.activity.ComponentActivity
import kotlin.coroutines.Continuation

class k_2(value: Any?, completion: Continuation<*>?, id: Int) : (Any?, Any?) -> Any? {
    private var body: (() -> Unit)? = null

    /** Id 7, KbfReaderEventHandler's: hands the page script's error [event] to the app's toast (on the launching scope). */
    constructor(event: Any?, activity: ComponentActivity, completion: Continuation<*>?, id: Int) : this(event, completion, id) {
        body = { showPageError(event, activity) }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = body?.invoke() ?: throw UnsupportedOperationException()
}
