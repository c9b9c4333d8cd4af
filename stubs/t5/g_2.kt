// Join: the minified name t5.g_2 stands for kotlin.Pair; its fields d and e are first and second.
package t5

typealias g_2 = Pair<Any?, Any?>

val Pair<*, *>.d: Any? get() = first
val Pair<*, *>.e: Any? get() = second
