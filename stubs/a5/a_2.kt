// Stand-in for androidx.datastore.core.AtomicInt (library-internal): d = its AtomicInteger.
package a5

import java.util.concurrent.atomic.AtomicInteger

class a_2 {
    @JvmField val d: AtomicInteger = AtomicInteger()
}
