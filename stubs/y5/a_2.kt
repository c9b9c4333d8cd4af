// Join object: the minified name y5.a_2 stands for kotlin.coroutines.intrinsics.CoroutineSingletons; its constant
// COROUTINE_SUSPENDED is the real marker.
package y5

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
