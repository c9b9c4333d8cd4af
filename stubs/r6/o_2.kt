// Stand-in for kotlinx.coroutines.CompletedExceptionally (internal to kotlinx.coroutines): a failed result, a is its
// cause. w6.r_2 turns it into the real one and back.
package r6

class o_2(@JvmField val a: Throwable, @JvmField val handled: Boolean)
