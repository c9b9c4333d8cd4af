// Join object: the minified name w6.n_2 stands for kotlinx.coroutines.internal.MainDispatcherLoader, whose a (the
// dispatcher) is Dispatchers.Main; that dispatcher's i is immediate.
package w6

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object n_2 {
    @JvmStatic val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

val MainCoroutineDispatcher.i: MainCoroutineDispatcher get() = immediate
