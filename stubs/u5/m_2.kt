// Join object: the minified name u5.m_2 stands for kotlin.collections.CollectionsKt: y1 = maxOrNull, p1 = first,
// A1 = plus(element).
package u5

object m_2 {
    @JvmStatic fun <T : Comparable<T>> y1(values: Iterable<T>): T? = values.maxOrNull()
    @JvmStatic fun <T> p1(values: Iterable<T>): T = values.first()
    @JvmStatic fun <T> A1(values: Collection<T>, element: T): List<T> = values + element
    /** s1(index, list) is getOrNull(index). */
    @JvmStatic fun <T> s1(index: Int, values: List<T>): T? = values.getOrNull(index)
    /** v1 is joinToString in R8's reduced form: a set bit of [default] takes the parameter's default (1 separator,
     *  2 prefix, 4 postfix, 32 transform). */
    @JvmStatic fun <T> v1(
        values: Iterable<T>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((T) -> CharSequence)?, default: Int,
    ): String = values.joinToString(
        if (default and 1 == 0) separator ?: "" else ", ", if (default and 2 == 0) prefix ?: "" else "",
        if (default and 4 == 0) postfix ?: "" else "", transform = if (default and 32 == 0) transform else null,
    )
    /** B1(list) is firstOrNull. */
    @JvmStatic fun <T> B1(values: List<T>): T? = values.firstOrNull()
}
