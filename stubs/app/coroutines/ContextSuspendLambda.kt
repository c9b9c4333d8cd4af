// Stand-in for an R8-merged library suspend lambda that carries the caller's coroutine context and a block (origin
// not known); only the constructor is called.
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextSuspendLambda(
    @JvmField val context: CoroutineContext,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val completion: Continuation<Any?>?,
)
