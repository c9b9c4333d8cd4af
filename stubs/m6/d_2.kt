// Join: the minified name m6.d_2 stands for kotlin.ranges.IntProgression; d_2(first, last, step) builds it through its
// public factory and its field e is last.
package m6

fun d_2(first: Int, last: Int, step: Int): IntProgression = IntProgression.fromClosedRange(first, last, step)

val IntProgression.e: Int get() = last
