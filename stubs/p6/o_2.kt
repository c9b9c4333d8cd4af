// Join object: the minified name p6.o_2 stands for kotlin.text.StringsKt; c0(text) is toIntOrNull().
package p6

object o_2 {
    @JvmStatic fun c0(text: String): Int? = text.toIntOrNull()
    /** b0(text, prefix, ignoreCase) is startsWith; U(text, other, ignoreCase) is contains; V(a, b) is equals ignoring case. */
    @JvmStatic fun b0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun U(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    @JvmStatic fun V(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)
}
