// Stand-in for foundation's { imm.startStylusHandwriting() } collector (library-internal).
package e0

import kotlinx.coroutines.flow.FlowCollector

class b_2(id: Int, inputMethodManager: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException()
}
