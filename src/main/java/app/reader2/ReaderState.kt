package app.reader2

import app.data.SearchResult
import app.reader.AnchorEntry
import app.reader.HighlightEntry
import app.reader.PaginationRequest
import app.reader.ResumeState
import model.ChapterRef
import model.PageSnapshot
import model.TocEntry

/** The reader screen's state, held by ReaderViewModel. */
data class ReaderState(
    @JvmField val pagination: PaginationRequest = PaginationRequest(1, 1),  // 0: current page and page count
    @JvmField val anchorId: String? = null,
    @JvmField val sectionTitle: String? = null,  // 2: title or id of the section shown
    @JvmField val normalizedHtml: String = "",  // 3: chapter HTML searched when no extracted anchors exist
    @JvmField val baseUrl: String = "",
    @JvmField val title: String? = null,
    @JvmField val reset: Boolean = false,
    @JvmField val pendingSearch: String = "",  // 7: search query
    @JvmField val suggestions: List<SearchResult> = emptyList(),  // 8: search results
    @JvmField val suggestionsGen: Long = 0L,
    @JvmField val currentChapterId: String? = null,  // 10: highlighted search term (changing it bumps pagesGen)
    @JvmField val pagesGen: Long = 0L,
    @JvmField val hasPendingRestoration: Boolean = false,  // 12: set once a restore of the last position was started
    @JvmField val pageIndex: Int = 0,  // 13: page index, or the reported scroll Y
    @JvmField val pageCount: Int = 0,  // 14: page count, or the reported content height
    @JvmField val pageStep: Int = 0,  // 15: page step, or the reported viewport height
    @JvmField val metricsApplied: Boolean = false,
    @JvmField val hasProgress: Boolean = false,
    @JvmField val bookId: String = "",
    @JvmField val chapters: List<TocEntry> = emptyList(),  // 19: table of contents
    @JvmField val anchors: List<ChapterRef> = emptyList(),  // 20: TOC anchors
    @JvmField val allAnchors: List<AnchorEntry> = emptyList(),  // 21: page anchors used for navigation ranges
    @JvmField val currentChapter: TocEntry? = null,
    @JvmField val pendingAnchor: String? = null,  // 23: anchor of a pending jump
    @JvmField val scrollTarget: String? = null,
    @JvmField val shouldScroll: Boolean = false,  // 25: scroll to the jump target; keeps a pending jump past its deadline
    @JvmField val pendingPage: Int? = null,  // 26: page of a pending jump
    @JvmField val pendingUntil: Long = 0L,  // 27: deadline of a pending jump
    @JvmField val repositioning: Boolean = false,  // 28: restoring the last position
    @JvmField val expectedScrollY: Int? = null,  // 29: restore percentage the view has to report
    @JvmField val resumeState: ResumeState? = null,  // 30: last position to restore
    @JvmField val highlights: List<HighlightEntry> = emptyList(),  // 31: heading entries matched by selectChapter
    @JvmField val currentAnchorId: String? = null,
    @JvmField val visiblePage: Int? = null,  // 33: page shown
    @JvmField val chapterPageStart: Int = 0,
    @JvmField val chapterPageEnd: Int = 0,
    @JvmField val ready: Boolean = false,
    @JvmField val prefetchGen: Long = 0L,  // 37: navigation token
    @JvmField val locatorJson: String? = null,  // 38: locator of the page shown
    @JvmField val highlight: String? = null,  // 39: locator of the jump target
    @JvmField val isLoading: Boolean = false,
    @JvmField val loadError: String? = null,
    @JvmField val pendingSnapshot: PageSnapshot? = null,  // 42: snapshot reapplied once the restore scroll is reported
    @JvmField val repositionTarget: String? = null,  // 43: locator being restored
) {
    companion object {
        /** The Java callers' copy: bit i of mask0 (fields 0-31) or of mask1 (fields 32-43) set keeps field i, cleared takes the passed value. */
        @JvmStatic
        fun `copy$default`(
            s: ReaderState,
            pagination: PaginationRequest?, anchorId: String?, sectionTitle: String?, normalizedHtml: String?,
            baseUrl: String?, title: String?, reset: Boolean, pendingSearch: String?, suggestions: List<SearchResult>?,
            suggestionsGen: Long, currentChapterId: String?, pagesGen: Long, hasPendingRestoration: Boolean,
            pageIndex: Int, pageCount: Int, pageStep: Int, metricsApplied: Boolean, hasProgress: Boolean,
            bookId: String?, chapters: List<TocEntry>?, anchors: List<ChapterRef>?, allAnchors: List<AnchorEntry>?,
            currentChapter: TocEntry?, pendingAnchor: String?, scrollTarget: String?, shouldScroll: Boolean,
            pendingPage: Int?, pendingUntil: Long, repositioning: Boolean, expectedScrollY: Int?,
            resumeState: ResumeState?, highlights: List<HighlightEntry>?, currentAnchorId: String?, visiblePage: Int?,
            chapterPageStart: Int, chapterPageEnd: Int, ready: Boolean, prefetchGen: Long, locatorJson: String?,
            highlight: String?, isLoading: Boolean, loadError: String?, pendingSnapshot: PageSnapshot?,
            repositionTarget: String?, mask0: Int, mask1: Int,
        ): ReaderState {
            fun keep(i: Int) = if (i < 32) mask0 and (1 shl i) != 0 else mask1 and (1 shl (i - 32)) != 0
            return ReaderState(
                if (keep(0)) s.pagination else pagination!!,
                if (keep(1)) s.anchorId else anchorId,
                if (keep(2)) s.sectionTitle else sectionTitle,
                if (keep(3)) s.normalizedHtml else normalizedHtml!!,
                if (keep(4)) s.baseUrl else baseUrl!!,
                if (keep(5)) s.title else title,
                if (keep(6)) s.reset else reset,
                if (keep(7)) s.pendingSearch else pendingSearch!!,
                if (keep(8)) s.suggestions else suggestions!!,
                if (keep(9)) s.suggestionsGen else suggestionsGen,
                if (keep(10)) s.currentChapterId else currentChapterId,
                if (keep(11)) s.pagesGen else pagesGen,
                if (keep(12)) s.hasPendingRestoration else hasPendingRestoration,
                if (keep(13)) s.pageIndex else pageIndex,
                if (keep(14)) s.pageCount else pageCount,
                if (keep(15)) s.pageStep else pageStep,
                if (keep(16)) s.metricsApplied else metricsApplied,
                if (keep(17)) s.hasProgress else hasProgress,
                if (keep(18)) s.bookId else bookId!!,
                if (keep(19)) s.chapters else chapters!!,
                if (keep(20)) s.anchors else anchors!!,
                if (keep(21)) s.allAnchors else allAnchors!!,
                if (keep(22)) s.currentChapter else currentChapter,
                if (keep(23)) s.pendingAnchor else pendingAnchor,
                if (keep(24)) s.scrollTarget else scrollTarget,
                if (keep(25)) s.shouldScroll else shouldScroll,
                if (keep(26)) s.pendingPage else pendingPage,
                if (keep(27)) s.pendingUntil else pendingUntil,
                if (keep(28)) s.repositioning else repositioning,
                if (keep(29)) s.expectedScrollY else expectedScrollY,
                if (keep(30)) s.resumeState else resumeState,
                if (keep(31)) s.highlights else highlights!!,
                if (keep(32)) s.currentAnchorId else currentAnchorId,
                if (keep(33)) s.visiblePage else visiblePage,
                if (keep(34)) s.chapterPageStart else chapterPageStart,
                if (keep(35)) s.chapterPageEnd else chapterPageEnd,
                if (keep(36)) s.ready else ready,
                if (keep(37)) s.prefetchGen else prefetchGen,
                if (keep(38)) s.locatorJson else locatorJson,
                if (keep(39)) s.highlight else highlight,
                if (keep(40)) s.isLoading else isLoading,
                if (keep(41)) s.loadError else loadError,
                if (keep(42)) s.pendingSnapshot else pendingSnapshot,
                if (keep(43)) s.repositionTarget else repositionTarget,
            )
        }

        /** The same copy under the name ReaderStateUpdater, UpdateListSuspend and KbfReaderEventHandler call. */
        @JvmStatic
        fun copy(
            s: ReaderState,
            pagination: PaginationRequest?, anchorId: String?, sectionTitle: String?, normalizedHtml: String?,
            baseUrl: String?, title: String?, reset: Boolean, pendingSearch: String?, suggestions: List<SearchResult>?,
            suggestionsGen: Long, currentChapterId: String?, pagesGen: Long, hasPendingRestoration: Boolean,
            pageIndex: Int, pageCount: Int, pageStep: Int, metricsApplied: Boolean, hasProgress: Boolean,
            bookId: String?, chapters: List<TocEntry>?, anchors: List<ChapterRef>?, allAnchors: List<AnchorEntry>?,
            currentChapter: TocEntry?, pendingAnchor: String?, scrollTarget: String?, shouldScroll: Boolean,
            pendingPage: Int?, pendingUntil: Long, repositioning: Boolean, expectedScrollY: Int?,
            resumeState: ResumeState?, highlights: List<HighlightEntry>?, currentAnchorId: String?, visiblePage: Int?,
            chapterPageStart: Int, chapterPageEnd: Int, ready: Boolean, prefetchGen: Long, locatorJson: String?,
            highlight: String?, isLoading: Boolean, loadError: String?, pendingSnapshot: PageSnapshot?,
            repositionTarget: String?, mask0: Int, mask1: Int,
        ) = `copy$default`(
            s, pagination, anchorId, sectionTitle, normalizedHtml, baseUrl, title, reset, pendingSearch, suggestions,
            suggestionsGen, currentChapterId, pagesGen, hasPendingRestoration, pageIndex, pageCount, pageStep,
            metricsApplied, hasProgress, bookId, chapters, anchors, allAnchors, currentChapter, pendingAnchor,
            scrollTarget, shouldScroll, pendingPage, pendingUntil, repositioning, expectedScrollY, resumeState,
            highlights, currentAnchorId, visiblePage, chapterPageStart, chapterPageEnd, ready, prefetchGen,
            locatorJson, highlight, isLoading, loadError, pendingSnapshot, repositionTarget, mask0, mask1,
        )
    }
}
