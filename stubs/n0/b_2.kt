// Stand-in for an R8 class-initialisation read (n0.b_2.b) left in front of an inlined mutableLongStateOf; it holds nothing.
package n0

object b_2 {
    @JvmField val b: Unit = Unit
}
