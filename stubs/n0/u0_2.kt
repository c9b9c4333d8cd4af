// Stand-in for the Compose runtime's withFrameMillis adapter lambda (library-internal).
package n0

class u0_2(id: Int, callback: Any?) : (Long) -> Any? {
    override fun invoke(p1: Long): Any? = throw UnsupportedOperationException()
}
