// Join object: the minified name u5.n_2 stands for kotlin.collections.ArraysKt; c1(array) is asList() (listOf(vararg)).
package u5

object n_2 {
    @JvmStatic fun <T> c1(values: Array<T>): List<T> = values.asList()
}
