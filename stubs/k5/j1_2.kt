// Stand-in for an R8-merged group of FlowCollector lambdas (library-internal: restartable, AnimatedEnterExit, DataStore
// dropWhile); only unreached library copies build it.
package k5

import kotlinx.coroutines.flow.FlowCollector

class j1_2(a: Any?, b: Any?, c: Any?, id: Int) : FlowCollector<Any?> {
    constructor(a: Any?, b: Any?, c: Any?) : this(a, b, c, 0)

    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
