// Join: the minified name g6.a_2 stands for kotlin.jvm.functions.Function0; its member a() is invoke().
package g6

typealias a_2 = () -> Any?

fun (() -> Any?).a(): Any? = invoke()
