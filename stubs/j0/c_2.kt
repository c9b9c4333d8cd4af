// Stand-in for material-ripple's CommonRippleNode (library-internal): A = its ripples map, whose g(key) is remove.
package j0

class c_2(@JvmField val A: Ripples) {
    class Ripples {
        fun g(key: Any?): Any? = throw UnsupportedOperationException()
    }
}
