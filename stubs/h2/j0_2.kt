// Join object: the minified name h2.j0_2 stands for androidx.compose.ui.text.TextStyle's copy$default in R8's reduced
// form, the call text.TextStyle.merge stands for too: a value whose default bit is clear in the mask is handed on.
// (ReaderUtilsKt's mask 0xFEFFFF clears only bit 16, textDirection, which has no place in the reduced form.)
package h2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object j0_2 {
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, background: Long,
        textDecoration: Any?, default: Int,
    ): TextStyle = text.TextStyle.merge(style, color, fontSize, fontWeight as FontWeight?, fontStyle as FontStyle?, letterSpacing,
        background, textDecoration as TextDecoration?, default)
}
