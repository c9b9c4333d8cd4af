// Stand-in for an R8-merged group of foundation Function0 lambdas (library-internal: onDragCancel, shouldAwaitTouchSlop).
package s

class a0_2(owner: Any?, id: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}
