// Join object: the minified name n0.s0_2 holds the snapshot mutation policies: f is neverEqualPolicy(), i is structuralEqualityPolicy().
package n0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object s0_2 {
    @JvmField val f: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
    @JvmField val i: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
