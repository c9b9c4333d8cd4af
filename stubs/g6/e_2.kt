// Join: the minified name g6.e_2 stands for kotlin.jvm.functions.Function2; its member d(a, b) is invoke(a, b).
package g6

typealias e_2 = (Any?, Any?) -> Any?

fun ((Any?, Any?) -> Any?).d(p1: Any?, p2: Any?): Any? = invoke(p1, p2)
