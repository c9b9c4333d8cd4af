// The string-to-setting parsers KbfReaderEventHandler reads the page script's settings with. A value is matched to a
// constant's name, trimmed and ignoring case (the app sends the names); anything else gives the setting's default.
package app.data

object SettingParsers {
    @JvmStatic fun themeMode(value: String): ThemeMode = parse(value, ThemeMode.Light)
    @JvmStatic fun pageTurnMode(value: String): PageTurnMode = parse(value, PageTurnMode.Paged)
    @JvmStatic fun pageLayoutMode(value: String): PageLayoutMode = parse(value, PageLayoutMode.Single)
    @JvmStatic fun pageNumberMode(value: String): PageNumberMode = parse(value, PageNumberMode.Printed)
    @JvmStatic fun paginationEngine(value: String): PaginationEngine = parse(value, PaginationEngine.Kbf)

    private inline fun <reified E : Enum<E>> parse(value: String, default: E): E =
        enumValues<E>().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: default
}
