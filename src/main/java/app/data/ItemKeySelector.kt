package app.data

/** The key of a horizontal list's item (kind 19): the item's text. */
@Suppress("UNUSED_PARAMETER")
class ItemKeySelector(kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item.toString()
}
