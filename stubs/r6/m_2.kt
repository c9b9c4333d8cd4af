// Stand-in for kotlinx.coroutines.CompletableDeferredImpl (library-internal): T = initParentJob, B = await. Only an
// unreached library copy (DataStore's updateData) uses it.
package r6

import kotlin.coroutines.Continuation

class m_2(active: Boolean) {
    fun T(parent: Any?): Unit = throw UnsupportedOperationException()
    fun B(cont: Continuation<*>): Any? = throw UnsupportedOperationException()
}
