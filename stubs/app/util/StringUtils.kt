// Join object: app.util.StringUtils is the readable stand-in name for kotlin.text.StringsKt; isBlank hands on to it.
package app.util

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
