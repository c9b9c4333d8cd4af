@file:Suppress("UNCHECKED_CAST")
// Join object: the minified name u5.x_2 holds kotlin.coroutines.intrinsics functions; J(c) is c.intercepted().
package u5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object x_2 {
    @JvmStatic fun J(continuation: Continuation<*>): Continuation<Any?> = (continuation as Continuation<Any?>).intercepted()
}
