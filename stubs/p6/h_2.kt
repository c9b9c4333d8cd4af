// Join object: the minified name p6.h_2 stands for kotlin.text.StringsKt; o0(text) is isBlank(), B0(text) is trim().
package p6

object h_2 {
    @JvmStatic fun o0(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun B0(text: CharSequence): CharSequence = text.trim()
    /** A0(text, n) is take(n). */
    @JvmStatic fun A0(text: String, n: Int): String = text.take(n)
    /** e0(text, other, ignoreCase) is contains. */
    @JvmStatic fun e0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
