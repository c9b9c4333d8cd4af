// Stand-in for androidx.compose.ui.platform.GlobalSnapshotManager (library-internal): b = its "sent" flag.
package z1

import java.util.concurrent.atomic.AtomicBoolean

object m1_2 {
    @JvmField val b: AtomicBoolean = AtomicBoolean(false)
}
