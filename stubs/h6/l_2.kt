// Join: the minified name h6.l_2 stands for kotlin.jvm.internal.Lambda (the base of compiled lambdas).
package h6

typealias l_2 = kotlin.jvm.internal.Lambda<Any?>
