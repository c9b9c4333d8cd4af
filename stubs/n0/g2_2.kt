// Stand-in for an R8-merged group of Compose runtime FlowCollector lambdas (library-internal, e.g. collectAsState's
// { producer.value = it }); only unreached library copies build it.
package n0

import kotlinx.coroutines.flow.FlowCollector

class g2_2(producer: Any?, id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
