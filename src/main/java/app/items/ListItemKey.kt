package app.items

/** A lazy list's key by index (kind 1): the selector's key of the item at that index. */
@Suppress("UNUSED_PARAMETER")
class ListItemKey(private val selector: (Any?) -> Any?, kind: Int, private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = selector(items[index as Int])
}
