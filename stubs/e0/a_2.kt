// Stand-in for foundation's empty frame callback lambda { } (library-internal); f is its single instance.
package e0

class a_2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit

    companion object {
        @JvmField val f: a_2 = a_2()
    }
}
