// Stand-in for androidx.compose.runtime.snapshots.GlobalSnapshot (library-internal): h = its modified set. The set's
// member h() is androidx.collection.ScatterSet.isNotEmpty (join).
package x0

import androidx.collection.ScatterSet

class b_2(@JvmField val h: ScatterSet<Any>?)

fun ScatterSet<*>.h(): Boolean = isNotEmpty()
