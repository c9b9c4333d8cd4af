// Stand-in for an R8-merged group of foundation FlowCollector lambdas (library-internal: interaction and snapshot
// collectors); only unreached library copies build it.
package c0

import kotlinx.coroutines.flow.FlowCollector

class m1_2(a: Any?, id: Int, b: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
