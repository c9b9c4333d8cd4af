// Stand-in for androidx.datastore.core.ReadException (library-internal): b = readException.
package n3

class b0_2(@JvmField val b: Throwable) : g0_2()
