// Stand-in for a foundation onTap lambda (library-internal).
package c0

class z_2(state: Any?, id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = throw UnsupportedOperationException()
}
