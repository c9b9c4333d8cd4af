// Join: the minified name g6.g_2 stands for kotlin.jvm.functions.Function4; its member o(a, b, c, d) is invoke(a, b, c, d).
package g6

typealias g_2 = (Any?, Any?, Any?, Any?) -> Any?

fun ((Any?, Any?, Any?, Any?) -> Any?).o(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = invoke(p1, p2, p3, p4)
