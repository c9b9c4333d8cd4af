// Join object: the minified name androidx.compose.foundation.layout.b_2 stands for PaddingKt (Dp values as Float; the
// trailing int of j and l is the default mask, whose defaults are 0.dp): h = padding(all), j = padding(horizontal,
// vertical), l = padding(start, top, end, bottom); a(horizontal, vertical, default) is PaddingValues(horizontal, vertical).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** i(modifier, horizontal, vertical) is padding(horizontal, vertical). */
    @JvmStatic fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun j(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(horizontal = if (default and 1 == 0) horizontal.dp else 0.dp, vertical = if (default and 2 == 0) vertical.dp else 0.dp)

    @JvmStatic fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            start = if (default and 1 == 0) start.dp else 0.dp, top = if (default and 2 == 0) top.dp else 0.dp,
            end = if (default and 4 == 0) end.dp else 0.dp, bottom = if (default and 8 == 0) bottom.dp else 0.dp,
        )

    @JvmStatic fun a(horizontal: Float, vertical: Float, default: Int): PaddingValues =
        PaddingValues(horizontal = if (default and 1 == 0) horizontal.dp else 0.dp, vertical = if (default and 2 == 0) vertical.dp else 0.dp)
}
