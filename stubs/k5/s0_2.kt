// Stand-in for DataStore's map { } collector (a library-internal FlowCollector lambda).
package k5

import kotlinx.coroutines.flow.FlowCollector

class s0_2(collector: Any?, id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
