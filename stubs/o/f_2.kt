// Stand-in for compose animation's { childTransition.exitFinished } lambda (library-internal).
package o

class f_2(transition: Any?, id: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}
