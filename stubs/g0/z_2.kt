// Stand-in for a foundation snapshotFlow source lambda ({ target }; library-internal).
package g0

class z_2(holder: Any?, id: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}
