// Join: the minified name r6.t_2 stands for kotlinx.coroutines.CoroutineDispatcher.
package r6

typealias t_2 = kotlinx.coroutines.CoroutineDispatcher
