// Stand-in for androidx.datastore.core.DataStoreImpl (library-internal): f = scope, j = inMemoryCache (d = its flow,
// m() = currentState), n = writeActor.
package n3

import kotlinx.coroutines.CoroutineScope

class y_2(@JvmField val f: CoroutineScope, @JvmField val j: Cache, @JvmField val n: a7.k_2) {
    class Cache(@JvmField val d: Any?) {
        fun m(): g0_2 = throw UnsupportedOperationException()
    }
}
