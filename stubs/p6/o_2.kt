// Join object: the minified name p6.o_2 stands for kotlin.text.StringsKt; c0(text) is toIntOrNull().
package p6

object o_2 {
    @JvmStatic fun c0(text: String): Int? = text.toIntOrNull()
}
