// Join object: the minified name p6.i_2 stands for kotlin.text.StringsKt (its indent functions); S(text) is trimIndent().
package p6

object i_2 {
    @JvmStatic fun S(text: String): String = text.trimIndent()
}
