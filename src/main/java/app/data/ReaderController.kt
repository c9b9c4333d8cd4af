/*
 * An immutable set of reader appearance settings in which every field has a default, so
 * `ReaderController()` gives the initial look. Its companion adds two static copy functions for
 * Java callers. Each one receives every field plus a bitmask and builds a new instance field by
 * field, so an unchanged instance never needs to be mutated. `copy` only forwards to
 * `copy$default`, so the two always agree.
 */
package app.data

/** The reader's appearance settings, kept in the app's preferences DataStore. */
data class ReaderController(
    @JvmField val fontScale: Float = 1f,
    @JvmField val lineHeight: Float = 1.6f,
    @JvmField val fontFamily: FontFamily = FontFamily.Vazirmatn,
    @JvmField val themeMode: ThemeMode = ThemeMode.Light,
    @JvmField val showPageNumbers: Boolean = true,
    @JvmField val showProgress: Boolean = true,
    /** Set from the page bar; the page script's settings never set it. */
    @JvmField val usePrintedPageNumbers: Boolean = false,
    @JvmField val fullScreen: Boolean = false,
    @JvmField val pageTurnMode: PageTurnMode = PageTurnMode.Paged,
    @JvmField val pageTurnDirection: PageTurnDirection = PageTurnDirection.NextFromLeft,
    @JvmField val pageLayoutMode: PageLayoutMode = PageLayoutMode.Single,
    @JvmField val pageNumberMode: PageNumberMode = PageNumberMode.Printed,
    @JvmField val paginationEngine: PaginationEngine = PaginationEngine.Kbf,
) {
    /**
     * The bit positions follow the constructor's field order, from bit 0 (`fontScale`) to bit 12
     * (`paginationEngine`), so reordering the constructor silently changes what each bit selects.
     */
    companion object {
        /** The Java callers' copy: a set bit i of [mask] keeps field i, a cleared bit takes the passed value. */
        @JvmStatic
        fun `copy$default`(
            c: ReaderController, fontScale: Float, lineHeight: Float, fontFamily: FontFamily?, themeMode: ThemeMode?,
            showPageNumbers: Boolean, showProgress: Boolean, usePrintedPageNumbers: Boolean, fullScreen: Boolean,
            pageTurnMode: PageTurnMode?, pageTurnDirection: PageTurnDirection?, pageLayoutMode: PageLayoutMode?,
            pageNumberMode: PageNumberMode?, paginationEngine: PaginationEngine?, mask: Int,
        ): ReaderController {
            // Infix `and` binds tighter than `!=`, so this is (mask and (1 shl bit)) != 0. For
            // example, mask 5 (binary 101) keeps bits 0 and 2, taking `fontScale` and `fontFamily`
            // from c and everything else from the arguments, while mask 8191 keeps all 13 fields
            // and yields an equal copy.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // Each nullable enum argument is unwrapped with `!!` only when its bit is clear, so
            // passing null for a kept field is fine, but null for a field being taken throws
            // NullPointerException.
            return ReaderController(
                if (keep(0)) c.fontScale else fontScale,
                if (keep(1)) c.lineHeight else lineHeight,
                if (keep(2)) c.fontFamily else fontFamily!!,
                if (keep(3)) c.themeMode else themeMode!!,
                if (keep(4)) c.showPageNumbers else showPageNumbers,
                if (keep(5)) c.showProgress else showProgress,
                if (keep(6)) c.usePrintedPageNumbers else usePrintedPageNumbers,
                if (keep(7)) c.fullScreen else fullScreen,
                if (keep(8)) c.pageTurnMode else pageTurnMode!!,
                if (keep(9)) c.pageTurnDirection else pageTurnDirection!!,
                if (keep(10)) c.pageLayoutMode else pageLayoutMode!!,
                if (keep(11)) c.pageNumberMode else pageNumberMode!!,
                if (keep(12)) c.paginationEngine else paginationEngine!!,
            )
        }

        /** The same copy under the name KbfReaderEventHandler calls. */
        @JvmStatic
        fun copy(
            c: ReaderController, fontScale: Float, lineHeight: Float, fontFamily: FontFamily?, themeMode: ThemeMode?,
            showPageNumbers: Boolean, showProgress: Boolean, usePrintedPageNumbers: Boolean, fullScreen: Boolean,
            pageTurnMode: PageTurnMode?, pageTurnDirection: PageTurnDirection?, pageLayoutMode: PageLayoutMode?,
            pageNumberMode: PageNumberMode?, paginationEngine: PaginationEngine?, mask: Int,
        ) = `copy$default`(c, fontScale, lineHeight, fontFamily, themeMode, showPageNumbers, showProgress,
            usePrintedPageNumbers, fullScreen, pageTurnMode, pageTurnDirection, pageLayoutMode, pageNumberMode,
            paginationEngine, mask)
    }
}
