// Join object: the minified name u5.u_2 stands for kotlin.collections.EmptyList; field d is the instance (emptyList()).
package u5

object u_2 {
    @JvmField val d: List<Any?> = emptyList()
}
