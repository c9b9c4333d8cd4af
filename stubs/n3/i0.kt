// Stand-in for androidx.datastore.core.UnInitialized (library-internal).
package n3

class i0 : g0_2()
