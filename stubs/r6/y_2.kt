// Join: the minified name r6.y_2 stands for kotlinx.coroutines.CoroutineStart.
package r6

typealias y_2 = kotlinx.coroutines.CoroutineStart
