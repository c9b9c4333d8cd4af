// Stand-in for androidx.datastore.core.Message.Update (library-internal).
package n3

import kotlin.coroutines.CoroutineContext

/**
 * Keeps none of its arguments.
 */
class a0_2(transform: (Any?, Any?) -> Any?, ack: r6.m_2, lastState: g0_2?, callerContext: CoroutineContext)
