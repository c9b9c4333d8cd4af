// Join: the minified name g6.f_2 stands for kotlin.jvm.functions.Function3; its member c(a, b, c) is invoke(a, b, c).
package g6

typealias f_2 = (Any?, Any?, Any?) -> Any?

fun ((Any?, Any?, Any?) -> Any?).c(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1, p2, p3)
