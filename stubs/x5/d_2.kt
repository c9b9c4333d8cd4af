// Join: the minified name x5.d_2 stands for kotlin.coroutines.Continuation; its member h() is getContext().
package x5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

typealias d_2 = Continuation<Any?>

fun Continuation<*>.h(): CoroutineContext = context
