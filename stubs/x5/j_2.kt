// Join object: the minified name x5.j_2 stands for kotlin.coroutines.EmptyCoroutineContext; its field d is the instance.
package x5

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object j_2 {
    @JvmField val d: CoroutineContext = EmptyCoroutineContext
}
