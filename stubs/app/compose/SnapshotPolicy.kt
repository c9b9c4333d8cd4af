// Join object: app.compose.SnapshotPolicy.structural is androidx.compose.runtime.structuralEqualityPolicy().
package app.compose

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object SnapshotPolicy {
    @JvmStatic
    val structural: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}
