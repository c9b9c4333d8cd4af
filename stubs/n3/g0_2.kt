// Stand-in for androidx.datastore.core.State (library-internal sealed class).
package n3

abstract class g0_2
