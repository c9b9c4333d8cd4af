// Join object: text.TextStyle.merge(style, color, fontSize, fontWeight, fontStyle, letterSpacing, background,
// textDecoration, default) is ui-text's TextStyle.copy$default in R8's reduced form (the outline h2.j0_2 also stands
// for): a clear default bit takes the given value; bit 15, textAlign, carries its folded constant, TextAlign.Center.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.TextStyle as UiTextStyle

object TextStyle {
    @JvmName("merge") // callable from Java (FontStyle is a value class, which would mangle the name)
    @JvmStatic fun merge(
        style: UiTextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, letterSpacing: Long,
        background: Long, textDecoration: TextDecoration?, default: Int,
    ): UiTextStyle {
        fun given(bit: Int) = default and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) Color(color.toULong()) else style.color,
            fontSize = if (given(1)) TextUnit(fontSize) else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            fontStyle = if (given(3)) fontStyle else style.fontStyle,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else style.letterSpacing,
            background = if (given(11)) Color(background.toULong()) else style.background,
            textDecoration = if (given(12)) textDecoration else style.textDecoration,
            textAlign = if (given(15)) TextAlign.Center else style.textAlign,
        )
    }
}
