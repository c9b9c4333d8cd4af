// Stand-in for kotlinx.coroutines.flow.internal.ThrowingCollector (library-internal): every emit throws d.
package u6

import kotlinx.coroutines.flow.FlowCollector

class o0_2(@JvmField val d: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw d
}
