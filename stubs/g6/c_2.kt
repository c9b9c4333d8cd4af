// Join: the minified name g6.c_2 stands for kotlin.jvm.functions.Function1; its member g(x) is invoke(x).
package g6

typealias c_2 = (Any?) -> Any?

fun ((Any?) -> Any?).g(p1: Any?): Any? = invoke(p1)
