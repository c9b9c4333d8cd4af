// Join object: the minified name u5.m_2 stands for kotlin.collections.CollectionsKt: y1 = maxOrNull, p1 = first,
// A1 = plus(element).
package u5

object m_2 {
    @JvmStatic fun <T : Comparable<T>> y1(values: Iterable<T>): T? = values.maxOrNull()
    @JvmStatic fun <T> p1(values: Iterable<T>): T = values.first()
    @JvmStatic fun <T> A1(values: Collection<T>, element: T): List<T> = values + element
}
