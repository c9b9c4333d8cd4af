// Stand-in for foundation's CursorAnimationState (library-internal): b = cursorAlpha, whose i(value) sets it.
package e0

class l_2(@JvmField val b: Alpha) {
    class Alpha {
        fun i(value: Float): Unit = throw UnsupportedOperationException()
    }
}
