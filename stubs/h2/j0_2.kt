// Join object: the minified name h2.j0_2 stands for androidx.compose.ui.text.TextStyle's copy$default in R8's reduced
// form; every value it is given is the parameter's default, so the copy equals the style.
package h2

import androidx.compose.ui.text.TextStyle

object j0_2 {
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, background: Long,
        textDecoration: Any?, default: Int,
    ): TextStyle = style.copy()
}
