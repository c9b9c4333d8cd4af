// Stand-in for kotlin.collections.builders.ListBuilder (internal to the standard library): a list built once, then
// sealed; EMPTY is the shared empty result. Only the called members.
package app.list

class ResultList(capacity: Int) : ArrayList<Any?>(capacity) {
    @JvmField
    var finished: Boolean = false

    val count: Int get() = size

    fun seal() {
        check(!finished) { "the list is already built" }
    }

    companion object {
        @JvmField
        val EMPTY: ResultList = ResultList(0).apply { finished = true }
    }
}
