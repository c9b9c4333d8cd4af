// Join object: app.reader.CollectionUtils (ReaderBridge) stands for kotlin.collections.SetsKt; setOf(array) is setOf(vararg).
package app.reader

object CollectionUtils {
    @JvmStatic fun setOf(elements: Array<String>): Set<String> = kotlin.collections.setOf(*elements)
}
