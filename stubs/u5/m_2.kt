// Join object: the minified name u5.m_2 stands for kotlin.collections.CollectionsKt: y1 = maxOrNull, p1 = first.
package u5

object m_2 {
    @JvmStatic fun <T : Comparable<T>> y1(values: Iterable<T>): T? = values.maxOrNull()
    @JvmStatic fun <T> p1(values: Iterable<T>): T = values.first()
}
