// Join: the minified name r6.x_2 stands for kotlinx.coroutines.CoroutineScope; its member i() is coroutineContext.
package r6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias x_2 = CoroutineScope

fun CoroutineScope.i(): CoroutineContext = coroutineContext
