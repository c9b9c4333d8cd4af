// Join object: the minified name u5.v_2 stands for kotlin.collections.EmptyMap; field d is the instance (emptyMap()).
package u5

object v_2 {
    @JvmField val d: Map<Any?, Any?> = emptyMap()
}
