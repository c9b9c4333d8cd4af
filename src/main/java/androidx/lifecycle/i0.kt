// The app's own string-to-setting parsers, which R8 parked in the lifecycle package as androidx.lifecycle.i0 (no
// lifecycle API); KbfReaderEventHandler reads the page script's settings with them: q theme, o page turn mode, n page
// layout, l page number mode, p pagination engine. A value is matched to a constant's name, trimmed and ignoring case
// (the app sends the names); anything else gives the setting's default.
package androidx.lifecycle

import app.data.PageLayoutMode
import app.data.PageNumberMode
import app.data.PageTurnMode
import app.data.PaginationEngine
import app.data.ThemeMode

object i0 {
    @JvmStatic fun q(value: String): ThemeMode = parse(value, ThemeMode.Light)
    @JvmStatic fun o(value: String): PageTurnMode = parse(value, PageTurnMode.Paged)
    @JvmStatic fun n(value: String): PageLayoutMode = parse(value, PageLayoutMode.Single)
    @JvmStatic fun l(value: String): PageNumberMode = parse(value, PageNumberMode.Printed)
    @JvmStatic fun p(value: String): PaginationEngine = parse(value, PaginationEngine.Kbf)

    private inline fun <reified E : Enum<E>> parse(value: String, default: E): E =
        enumValues<E>().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: default
}
