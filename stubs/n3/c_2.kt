// Stand-in for androidx.datastore.core.Data (library-internal): b = value.
package n3

class c_2(@JvmField val b: Any?) : g0_2()
