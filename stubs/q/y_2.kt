// Stand-in for an R8-merged group of foundation Function1 lambdas (library-internal: invokeOnCancellation removal,
// drag callbacks); only unreached library copies build it.
package q

class y_2(a: Any?, id: Int, b: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = throw UnsupportedOperationException()
}
