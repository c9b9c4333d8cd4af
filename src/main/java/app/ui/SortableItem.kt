package app.ui

/** An item SortComparator orders: by its sort key, a missing key first. */
interface SortableItem {
    fun sortKey(): Comparable<*>?
}
