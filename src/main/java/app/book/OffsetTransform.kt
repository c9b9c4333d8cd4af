package app.book

/**
 * The reader bars' slide offsets, from the bar's height: kinds 23 and 24 move the top bar in from and out to above
 * the screen, kind 25 the bottom bar in from and out to below it.
 */
class OffsetTransform(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(height: Any?): Any? = if (kind == 25) height as Int else -(height as Int)
}
