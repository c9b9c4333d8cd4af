package app.coroutines

/** A lazy list's content type by index (kind 3): the lists use one type. */
@Suppress("UNUSED_PARAMETER")
class ListContentType(kind: Int, items: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
