// Stand-in for an R8-merged Coil-internal lambda group (t4.e_2, no public equivalent); a(owner) is its static body,
// which the app never reaches.
package t4

class e_2 {
    companion object {
        @JvmStatic fun a(owner: e_2): Any? = throw UnsupportedOperationException("Coil-internal lambda t4.e_2")
    }
}
