// Join: the minified name x5.i_2 stands for kotlin.coroutines.CoroutineContext; its member E(key) is get(key).
package x5

typealias i_2 = kotlin.coroutines.CoroutineContext

fun <E : kotlin.coroutines.CoroutineContext.Element> kotlin.coroutines.CoroutineContext.E(key: kotlin.coroutines.CoroutineContext.Key<E>): E? = get(key)
