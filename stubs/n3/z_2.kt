// Stand-in for androidx.datastore.core.Final (library-internal).
package n3

class z_2 : g0_2()
