/*
 * Callback that folds reader events into the view model's state flow and, when needed, launches
 * ApplySnapshotSuspend in the view model scope without waiting for it. Kind 0 validates page
 * metrics and derives a scroll fraction and page from them. While a pending jump target is still
 * active, it leaves pagination alone; otherwise it writes pagination and then finishes a
 * repositioning, serves a scroll request or records fresh progress. The other kind finds the block
 * among all anchors, writes the page, chapter and search-hit position into the state, and saves a
 * snapshot. Every state write is a compareAndSet retry loop, so when a concurrent change is
 * detected the new value is computed again from a fresh read instead of overwriting that change.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.BookConfig;
import model.PageSnapshot;
import app.reader.PaginationRequest;
import app.reader.AnchorEntry;
import model.SearchHit;
import model.TocEntry;
import model.TocUtils;
import app.reader.ProgressPosition;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Two handlers chosen by kind. 0 takes ProgressPosition metrics reported for the page. Any other value
 * takes the block (an AnchorEntry) at the reading position.
 */
public final class ReaderStateUpdater implements Function1<Object, Object> {
    public final int kind;
    public final ReaderViewModel viewModel;
    /**
     * Only bookId is read from the request, and it is stamped into each snapshot built here.
     */
    public final BookConfig request;

    public ReaderStateUpdater(ReaderViewModel viewModel, BookConfig request, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                {
                    ProgressPosition metrics = (ProgressPosition) argument;
                    // A null argument is rejected with an exception before any state is read.
                    Intrinsics.checkNotNullParameter(metrics, "metrics");
                    String bookId = this.request.bookId;
                    ReaderViewModel viewModel = this.viewModel;
                    MutableStateFlow state = viewModel._state;
                    int viewportHeight = metrics.viewportHeight;
                    int contentHeight = metrics.contentHeight;
                    int pageCount = metrics.pageCount;
                    int scrollY = metrics.scrollY;
                    // Metrics are ignored unless width and page count are at least 1 and the
                    // scroll position and both heights are non-negative. Invalid input writes
                    // nothing.
                    if (metrics.width >= 1 && pageCount >= 1 && scrollY >= 0 && contentHeight >= 0
                            && viewportHeight >= 0) {
                        // Until the state is marked ready, metrics are dropped and nothing is
                        // written or launched.
                        if (((ReaderState) state.getValue()).ready) {
                            float progress;
                            if (scrollY >= 0 && contentHeight >= 0 && viewportHeight >= 0) {
                                // Content that fits in the viewport counts as fully read, which
                                // also avoids dividing by zero. Otherwise progress is scrollY over
                                // the scrollable range, clamped to 0..1. For example, scrollY 300
                                // with content 2000 and viewport 800 gives 300 / 1200 = 0.25.
                                if (contentHeight <= viewportHeight) {
                                    progress = 1.0F;
                                } else {
                                    progress = RangesKt.coerceIn((float) scrollY / (contentHeight - viewportHeight), 0.0F,
                                            1.0F);
                                }
                            } else {
                                progress = Float.NaN;
                            }
                            // Only a finite progress within 0..1 continues. sign is kept so that
                            // the last branch can tell zero progress from positive progress.
                            if (!Float.isInfinite(progress) && !Float.isNaN(progress)) {
                                int sign = progress < 0.0F ? -1 : progress == 0.0F ? 0 : 1;
                                if (sign >= 0 && !(progress > 1.0F)) {
                                    // The page is computed once here. It is used for the
                                    // pending-jump checks and for the pagination write.
                                    int page = ReaderViewModel.pageForFraction(metrics, progress);
                                    ReaderState current = (ReaderState) state.getValue();
                                    long now = System.currentTimeMillis();
                                    Integer pendingPage = current.pendingPage;
                                    long pendingRequestedAt = current.pendingUntil;
                                    // A pending jump target takes precedence while the computed
                                    // page differs from it and either a scroll is still requested
                                    // or the deadline has not yet passed. In that case no
                                    // pagination is written. The pending highlight is cleared only
                                    // once the deadline is over, so early reports during the jump
                                    // leave it in place.
                                    if (pendingPage != null && page != pendingPage.intValue()
                                            && (current.shouldScroll || now <= pendingRequestedAt)) {
                                        metrics.toString();
                                        if (now > pendingRequestedAt) {
                                            viewModel.clearHighlight(pendingPage);
                                        }
                                    } else if (pendingPage != null && now > pendingRequestedAt) {
                                        viewModel.clearHighlight(pendingPage);
                                    } else if (!current.repositioning || current.repositionTarget == null) {
                                        Object prevValue;
                                        ReaderState prevState;
                                        TocEntry chapterToUse;
                                        PaginationRequest currentPage;
                                        int newScrollY;
                                        int newContentHeight;
                                        // The chapter and the values are recomputed on every
                                        // retry, so a lost race rebuilds them from the newer
                                        // state. If findChapterAt returns null, the previous
                                        // chapter is kept. hasProgress only ever turns on: it
                                        // stays true once set, and becomes true as soon as scroll
                                        // or progress is positive.
                                        do {
                                            Object value;
                                            prevValue = value = state.getValue();
                                            prevState = (ReaderState) value;
                                            chapterToUse = viewModel.findChapterAt(page);
                                            if (chapterToUse == null) {
                                                chapterToUse = prevState.currentChapter;
                                            }
                                            currentPage = new PaginationRequest(page, pageCount);
                                            newScrollY = metrics.scrollY;
                                            newContentHeight = metrics.contentHeight;
                                        } while (!state.compareAndSet(prevValue,
                                                ReaderState.copy(prevState, currentPage, null, null, null, null, null,
                                                false, null, null, 0L, null, 0L, false, newScrollY, newContentHeight,
                                                metrics.viewportHeight, false,
                                                prevState.hasProgress || newScrollY > 0 || progress > 0.0F, null,
                                                null, null, null, chapterToUse, null, null, false, null, 0L, false,
                                                null, null, null, null, page, 0, 0, false, 0L, null, null, false,
                                                null, null, null, -4382722, 4093)));
                                        // The state is read again after the write so that the
                                        // follow-up work is decided from what was just stored,
                                        // which may include another writer's change.
                                        ReaderState updated = (ReaderState) state.getValue();
                                        // A repositioning finishes only when the reported scrollY
                                        // equals the expected value exactly. Any other scroll
                                        // leaves it waiting for a later report.
                                        if (updated.repositioning) {
                                            Integer expectedScrollY = updated.expectedScrollY;
                                            if (expectedScrollY != null && scrollY == expectedScrollY.intValue()) {
                                                metrics.toString();
                                                Object latest;
                                                while (!state.compareAndSet(latest = state.getValue(),
                                                        ReaderState.copy((ReaderState) latest, null, null, null, null,
                                                        null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0,
                                                        false, false, null, null, null, null, null, null, null, false,
                                                        null, 0L, false, null, null, null, null, null, 0, 0, false,
                                                        0L, null, null, false, null, null, null, -268435457, 4095))) {}
                                                // pendingSnapshot is read only after the copy above
                                                // has been stored.
                                                PageSnapshot pending = ((ReaderState) state.getValue()).pendingSnapshot;
                                                if (pending != null) {
                                                    // The pending snapshot is updated with the progress,
                                                    // scroll position, heights, page and page count from
                                                    // these metrics, so the applied snapshot carries the
                                                    // current layout's numbers.
                                                    PageSnapshot adjusted = PageSnapshot.copy(pending, progress,
                                                            metrics.scrollY, metrics.contentHeight,
                                                            metrics.viewportHeight,
                                                            ReaderViewModel.pageForFraction(metrics, progress),
                                                            metrics.pageCount, 0L, 1053);
                                                    Object snapshotPrevValue;
                                                    ReaderState snapshotPrevState;
                                                    PaginationRequest nextWidth;
                                                    String anchorId;
                                                    String chapterId;
                                                    int snapshotScrollY;
                                                    // Pagination, anchor, chapter and scroll values all
                                                    // come from the adjusted snapshot, not from the raw
                                                    // metrics.
                                                    do {
                                                        Object value;
                                                        snapshotPrevValue = value = state.getValue();
                                                        snapshotPrevState = (ReaderState) value;
                                                        int snapshotPage = adjusted.page;
                                                        int snapshotPageCount = adjusted.pageCount;
                                                        nextWidth = new PaginationRequest(snapshotPage,
                                                                snapshotPageCount);
                                                        anchorId = adjusted.anchorId;
                                                        chapterId = adjusted.chapterId;
                                                        snapshotScrollY = adjusted.scrollY;
                                                    } while (!state.compareAndSet(snapshotPrevValue,
                                                            ReaderState.copy(snapshotPrevState, nextWidth, anchorId,
                                                            chapterId, null, null, null, false, null, null, 0L, null,
                                                            0L, false, snapshotScrollY, adjusted.contentHeight,
                                                            adjusted.viewportHeight, true,
                                                            snapshotScrollY > 0 || adjusted.progress > 0.0F, null,
                                                            null, null, null, null, null, null, false, null, 0L, false,
                                                            null, null, null, null, null, 0, 0, false, 0L, null, null,
                                                            false, null, null, null, -1879302152, 2047)));
                                                    // The snapshot is applied asynchronously after the
                                                    // state write, and the handler returns without
                                                    // waiting for it.
                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                            new ApplySnapshotSuspend(viewModel, adjusted, null, 0));
                                                }
                                            } else {
                                                metrics.toString();
                                            }
                                        } else if (updated.shouldScroll) {
                                            // Recomputed from the same metrics and progress, so it
                                            // equals page above.
                                            int spanCount = ReaderViewModel.pageForFraction(metrics, progress);
                                            String anchor = updated.pendingAnchor;
                                            if (anchor == null) {
                                                anchor = updated.currentAnchorId;
                                                if (anchor == null) {
                                                    anchor = updated.anchorId;
                                                }
                                            }
                                            String chapterId = updated.sectionTitle;
                                            int metricsScrollY = metrics.scrollY;
                                            int metricsContentHeight = metrics.contentHeight;
                                            int metricsViewportHeight = metrics.viewportHeight;
                                            int metricsPageCount = metrics.pageCount;
                                            PageSnapshot snapshot = new PageSnapshot(bookId, progress, anchor, null,
                                                    chapterId, metricsScrollY, metricsContentHeight,
                                                    metricsViewportHeight, spanCount, metricsPageCount, 1032);
                                            Object reflowPrevValue;
                                            ReaderState reflowPrevState;
                                            // The pagination is rebuilt from that page and the
                                            // reported page count, and the write completes before
                                            // the snapshot is launched.
                                            do {
                                                Object value;
                                                reflowPrevValue = value = state.getValue();
                                                reflowPrevState = (ReaderState) value;
                                            } while (!state.compareAndSet(reflowPrevValue,
                                                    ReaderState.copy(reflowPrevState,
                                                    new PaginationRequest(spanCount, pageCount), null, null, null,
                                                    null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, true,
                                                    reflowPrevState.hasProgress || scrollY > 0 || progress > 0.0F,
                                                    null, null, null, null, null, null, null, false, null, 0L, false,
                                                    null, null, null, null, spanCount, 0, 0, false, 0L, null, null,
                                                    false, null, null, null, -260243458, 3965)));
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                    new ApplySnapshotSuspend(viewModel, snapshot, null, 1));
                                        } else if ((updated.hasProgress || scrollY != 0 || sign != 0)
                                                && (!updated.metricsApplied || updated.pageIndex != scrollY
                                                || updated.pageCount != contentHeight
                                                || updated.pageStep != viewportHeight)) {
                                            String anchorId = updated.anchorId;
                                            String chapterId = updated.sectionTitle;
                                            int metricsScrollY = metrics.scrollY;
                                            int metricsContentHeight = metrics.contentHeight;
                                            int metricsViewportHeight = metrics.viewportHeight;
                                            int metricsPageCount = metrics.pageCount;
                                            PageSnapshot snapshot = new PageSnapshot(bookId, progress, anchorId, null,
                                                    chapterId, metricsScrollY, metricsContentHeight,
                                                    metricsViewportHeight, page, metricsPageCount, 1032);
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                    new ApplySnapshotSuspend(viewModel, snapshot, null, 4));
                                        }
                                    }
                                } else {
                                    metrics.toString();
                                }
                            } else {
                                metrics.toString();
                            }
                        }
                    } else {
                        metrics.toString();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Handles a reading-position block. The state is written first and the
                    // snapshot is launched afterwards.
                    AnchorEntry block = (AnchorEntry) argument;
                    Intrinsics.checkNotNullParameter(block, "block");
                    String src = this.request.bookId;
                    // A block without pageStart falls back to the current pagination page, both
                    // here and for the snapshot below.
                    Integer blockPage = block.pageStart;
                    ReaderViewModel viewModel = this.viewModel;
                    MutableStateFlow state = viewModel._state;
                    List blocks = ((ReaderState) state.getValue()).allAnchors;
                    // With no anchors loaded, the block is ignored and no snapshot is saved.
                    if (!blocks.isEmpty()) {
                        // The hit supplies position and percent. It is looked up once, outside the
                        // retry loop, because blocks was read before the loop.
                        SearchHit hit = TocUtils.findEntry(blocks, block.id);
                        Object prevValue;
                        ReaderState prevState;
                        String currentBook;
                        Integer currentPageIndex;
                        String chapterId;
                        TocEntry currentChapter;
                        int position;
                        int totalPages;
                        int page;
                        int pageCount;
                        do {
                            Object value;
                            prevValue = value = state.getValue();
                            prevState = (ReaderState) value;
                            currentBook = block.id;
                            currentPageIndex = block.pageStart;
                            chapterId = block.chapterId;
                            // The chapter id falls back to the stored section title when the block
                            // has none.
                            if (chapterId == null) {
                                chapterId = prevState.sectionTitle;
                            }
                            String entryId = block.chapterId;
                            // The block's chapter id is matched against TocEntry ids by equality.
                            // If there is no match, or no id, the current chapter is kept.
                            if (entryId != null) {
                                Iterator entries = prevState.chapters.iterator();
                                Object found;
                                do {
                                    if (!entries.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = entries.next();
                                } while (!Intrinsics.areEqual(((TocEntry) found).id, entryId));
                                currentChapter = (TocEntry) found;
                                if (currentChapter == null) {
                                    currentChapter = prevState.currentChapter;
                                }
                            } else {
                                currentChapter = prevState.currentChapter;
                            }
                            position = hit.position;
                            totalPages = hit.percent;
                            PaginationRequest currentPage = prevState.pagination;
                            page = blockPage != null ? blockPage.intValue() : currentPage.page;
                            // The page count is the highest pageStart among all anchors. For
                            // example, anchors starting on pages 3, 7 and 12 give 12. When no
                            // anchor has a pageStart, the stored page count is kept.
                            ArrayList<Integer> pages = new ArrayList<>();
                            Iterator blockIterator = blocks.iterator();
                            while (blockIterator.hasNext()) {
                                Integer index = ((AnchorEntry) blockIterator.next()).pageStart;
                                if (index != null) {
                                    pages.add(index);
                                }
                            }
                            Integer max = CollectionsKt.maxOrNull(pages);
                            pageCount = max != null ? max.intValue() : prevState.pagination.pageCount;
                        } while (!state.compareAndSet(prevValue,
                                ReaderState.copy(prevState, new PaginationRequest(page, pageCount), block.id,
                                chapterId, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, true,
                                true, null, null, null, null, currentChapter, null, null, false, null, 0L, false,
                                null, null, null, currentBook, currentPageIndex, position, totalPages, false, 0L,
                                null, null, false, null, null, null, -4390920, 4080)));
                        ReaderState readerState = (ReaderState) state.getValue();
                        // The percent is scaled to a fraction and clamped. For example, 45 becomes
                        // 0.45 and 130 becomes 1.0.
                        float readerProgress = RangesKt.coerceIn(hit.percent / 100.0F, 0.0F, 1.0F);
                        String id = block.id;
                        String chapterIdx = readerState.sectionTitle;
                        PaginationRequest current = readerState.pagination;
                        // Pagination is read again after the write, so the fallback page reflects
                        // the state just stored.
                        int lines = blockPage != null ? blockPage.intValue() : current.page;
                        int currentPageCount = current.pageCount;
                        // Scroll and both heights are zero because this path has no layout
                        // metrics.
                        PageSnapshot pageSnapshot = new PageSnapshot(src, readerProgress, id, null, chapterIdx, 0, 0,
                                0, lines, currentPageCount, 1032);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ApplySnapshotSuspend(viewModel, pageSnapshot, null, 2));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
