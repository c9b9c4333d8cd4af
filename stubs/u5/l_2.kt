// Join object: the minified name u5.l_2 stands for kotlin.collections.ArraysKt; n0(array) is toList().
package u5

object l_2 {
    @JvmStatic fun n0(array: Array<out Any?>): List<Any?> = array.toList()
}
