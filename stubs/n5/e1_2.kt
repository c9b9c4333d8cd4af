// Stand-in for the suspend lambda of androidx.compose.foundation.MutatorMutex.mutateWith (library-internal).
package n5

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlin.coroutines.Continuation

/**
 * Throws rather than running block under mutex.
 */
class e1_2(priority: MutatePriority, mutex: MutatorMutex, block: Any?, receiver: Any?, completion: Continuation<*>?) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
