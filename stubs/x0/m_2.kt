// Stand-in for androidx.compose.runtime.snapshots.SnapshotKt's internals: b = the snapshot lock, i = the current global
// snapshot, a() = advanceGlobalSnapshot. Only an unreached library copy (GlobalSnapshotManager) uses them.
package x0

import java.util.concurrent.atomic.AtomicReference

object m_2 {
    @JvmField val b: Any = Any()
    @JvmField val i: AtomicReference<Any?> = AtomicReference()
    @JvmStatic fun a(): Unit = throw UnsupportedOperationException()
}
