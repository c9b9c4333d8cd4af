/*
 * Turns each reader event into changes to the view model's state flow, the Compose state holders
 * passed in, the navigator bridge's footnote flow, or a launched coroutine task. invoke tests the
 * event against a chain of instanceof checks, and the else-if chain runs at most one branch per
 * call. Page reports clamp page and total counts, compute a progress fraction, write the new
 * position with a compare-and-set retry loop, then launch a snapshot task in the view model's
 * scope. Search, chapter and settings payloads arrive as loosely keyed JSON. Each field is read
 * from the first of several accepted key names, and the current value is kept when no key is
 * present. Bookmark, annotation, license and error events are handed to launched tasks together
 * with the stores and activity captured at construction.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.annotation.AnnotationUtils;
import app.bridge.FootnoteData;
import app.bridge.ReadiumNavigatorBridge;
import app.data.BookConfig;
import app.data.BookmarkDao;
import app.data.FontFamily;
import app.data.PageLayoutMode;
import app.data.PageNumberMode;
import model.PageSnapshot;
import app.data.PageTurnDirection;
import app.data.PageTurnMode;
import app.data.PaginationEngine;
import app.reader.PaginationRequest;
import app.books.PreferencesRepository;
import app.data.ReaderController;
import app.data.SearchResult;
import app.data.SettingParsers;
import app.data.ThemeMode;
import model.TocEntry;
import app.notes.VoiceNoteRecorder;
import app.reader.AnnotationChanged;
import app.reader.BookOpened;
import app.reader.BookmarkChanged;
import app.reader.ChapterSelected;
import app.reader.ErrorEvent;
import app.reader.FetchBlock;
import app.reader.FootnoteClosedEvent;
import app.reader.FootnoteOpenedEvent;
import app.reader.BookFileStore;
import app.reader.ReaderEvent;
import app.reader.LicenseRejectedEvent;
import app.reader.LockedPageReached;
import app.reader.NavigationSettled;
import app.reader.PageChanged;
import app.reader.ReaderReady;
import app.reader.SearchRequested;
import app.reader.SearchResultSelected;
import app.reader.SearchResultsReady;
import app.reader.SettingsChanged;
import app.reader.TextSelected;
import app.reader.ReaderMode;

import org.json.JSONArray;
import org.json.JSONObject;

import app.list.ResultList;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Dispatches each KbfReaderEvent to the reader view model and to the screen state holders it was
 * built with. Event types not handled below are ignored. Every path returns Unit.INSTANCE.
 */
public final class KbfReaderEventHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * View model whose _state flow the page and search-result branches write with compare-and-set.
     * Other branches call its navigation, query and settings methods. This and every field below
     * is final and set only by the constructor.
     */
    public final ReaderViewModel viewModel;
    public final BookConfig bookConfig;
    public final ReadiumNavigatorBridge navigatorBridge;
    public final CoroutineScope scope;
    public final Function0 onDismiss;
    /**
     * Reader state read for pendingSearch, chapters, visiblePage and pagination.page. This class
     * only calls getValue on it and otherwise forwards it to launched tasks.
     */
    public final MutableState readerState;
    public final MutableState loadingState;
    public final MutableState sessionState;
    /**
     * Identifier forwarded unchanged to every AnnotationUtils.goToPage call.
     */
    public final int readerId;
    /**
     * Holds the Boolean that LockedPageReached tests. It is also forwarded to goToPage.
     */
    public final MutableState settingsState;
    /**
     * Hint visibility holder. It is shown when a locked page is reached while the setting is
     * false, and it is passed to goToPage.
     */
    public final MutableState hintState;
    public final MutableState selectionState;
    /**
     * Selection, highlight and toolbar holders are passed together to returnToScreen after search
     * and chapter navigation.
     */
    public final MutableState highlightState;
    public final MutableState toolbarState;
    public final MutableState tocVisibilityState;
    public final BookmarkDao bookmarkDao;
    public final ComponentActivity componentActivity;
    public final VoiceNoteRecorder voiceNoteRecorder;
    /**
     * Note editor holders are reset together before a new text selection is published.
     */
    public final MutableState noteTextState;
    public final MutableState noteColorState;
    public final MutableState noteEditState;
    public final MutableState searchQueryState;
    public final MutableState searchResultState;
    /**
     * Receives the trimmed TextSelected event that the note and annotation UI works from.
     */
    public final MutableState annotationState;
    /**
     * Current ReaderController appearance settings. It is the base that SettingsChanged merges
     * into, and the value the merged result is compared against.
     */
    public final MutableState appearanceState;
    public final PreferencesRepository preferencesRepository;
    /**
     * These page, progress, chapter and toc holders are used only by the license-rejection task,
     * which receives all of them.
     */
    public final MutableState pageTurnState;
    public final MutableState pageLayoutState;
    public final MutableState pageNumberState;
    public final MutableState paginationState;
    public final MutableState progressState;
    public final MutableState chapterState;
    public final MutableState tocState;
    /**
     * Book file store forwarded only to the license-rejection task.
     */
    public final BookFileStore packageStore;

    /**
     * Stores each collaborator for use by invoke. No argument is checked here, so a missing
     * dependency shows up only when the branch that needs it runs.
     */
    public KbfReaderEventHandler(ReaderViewModel viewModel, BookConfig bookConfig,
            ReadiumNavigatorBridge navigatorBridge, CoroutineScope scope, Function0 onDismiss, MutableState readerState,
            MutableState loadingState, MutableState sessionState, int readerId, MutableState settingsState,
            MutableState hintState, MutableState python2State, MutableState selectionState, MutableState highlightState,
            MutableState toolbarState, MutableState tocVisibilityState, BookmarkDao bookmarkDao,
            ComponentActivity componentActivity, VoiceNoteRecorder voiceNoteRecorder, MutableState noteTextState,
            MutableState noteColorState, MutableState noteEditState, MutableState searchQueryState,
            MutableState searchResultState, MutableState annotationState, MutableState appearanceState,
            PreferencesRepository preferencesRepository, MutableState pageTurnState, MutableState pageLayoutState,
            MutableState pageNumberState, MutableState paginationState, MutableState progressState,
            MutableState chapterState, MutableState tocState, BookFileStore packageStore) {
        // Declares a function of one argument, matching invoke's single event parameter.
        super(1, Intrinsics.Kotlin.class, "handleKbfReaderEvent",
                "BookApp$handleKbfReaderEvent(Lcom/example/booktemplate/ui/ReaderViewModel;Lcom/example/booktemplate/data/BookConfig;Lcom/example/booktemplate/reader/ReadiumNavigatorBridge;Lkotlinx/coroutines/CoroutineScope;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;ILandroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/example/booktemplate/data/BookmarkDao;Landroidx/activity/ComponentActivity;Lcom/example/booktemplate/ui/notes/VoiceNoteRecorder;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/State;Lcom/example/booktemplate/data/PreferencesRepository;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/example/booktemplate/reader/kbf/KbfPackageStore;Lcom/example/booktemplate/reader/kbf/KbfReaderEvent;)V",
                0);
        this.viewModel = viewModel;
        this.bookConfig = bookConfig;
        this.navigatorBridge = navigatorBridge;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.readerState = readerState;
        this.loadingState = loadingState;
        this.sessionState = sessionState;
        this.readerId = readerId;
        this.settingsState = settingsState;
        this.hintState = hintState;
        this.selectionState = selectionState;
        this.highlightState = highlightState;
        this.toolbarState = toolbarState;
        this.tocVisibilityState = tocVisibilityState;
        this.bookmarkDao = bookmarkDao;
        this.componentActivity = componentActivity;
        this.voiceNoteRecorder = voiceNoteRecorder;
        this.noteTextState = noteTextState;
        this.noteColorState = noteColorState;
        this.noteEditState = noteEditState;
        this.searchQueryState = searchQueryState;
        this.searchResultState = searchResultState;
        this.annotationState = annotationState;
        this.appearanceState = appearanceState;
        this.preferencesRepository = preferencesRepository;
        this.pageTurnState = pageTurnState;
        this.pageLayoutState = pageLayoutState;
        this.pageNumberState = pageNumberState;
        this.paginationState = paginationState;
        this.progressState = progressState;
        this.chapterState = chapterState;
        this.tocState = tocState;
        this.packageStore = packageStore;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ReaderEvent. Any other type fails this cast before any branch
        // runs.
        ReaderEvent kbfEvent = (ReaderEvent) obj;
        ReaderViewModel reader = this.viewModel;
        // The view model's state flow. It is read directly here, rather than through readerState,
        // because the compare-and-set loops below need the flow itself.
        MutableStateFlow stateFlow = reader._state;
        boolean isReaderReady = kbfEvent instanceof ReaderReady;
        MutableState readerState = this.readerState;
        if (isReaderReady) {
            boolean reflowMode = ((ReaderState) readerState.getValue()).shouldScroll;
        } else if (kbfEvent instanceof BookOpened) {
            boolean reflowMode = ((ReaderState) readerState.getValue()).shouldScroll;
        } else if (kbfEvent instanceof NavigationSettled) {
            boolean reflowMode = ((ReaderState) readerState.getValue()).shouldScroll;
            // Of the three lifecycle events, only the navigation-settled one acts, by resetting
            // view-model state.
            reader.resetState();
        } else {
            boolean isPageChanged = kbfEvent instanceof PageChanged;
            BookConfig bookConfig = this.bookConfig;
            // Shared by the search branches. It stays null unless a valid query is submitted or a
            // selected result carries a non-blank anchor.
            String query = null;
            if (isPageChanged) {
                PageChanged pageChanged = (PageChanged) kbfEvent;
                String locatorJson = pageChanged.locatorJson;
                // A missing or blank locator drops the whole page report: no state write and no
                // snapshot.
                if (locatorJson != null && !StringsKt.isBlank(locatorJson)) {
                    String bookId = bookConfig.bookId;
                    int pageNumber = pageChanged.page;
                    int spreadCount = pageChanged.pageCount;
                    String mode = pageChanged.source;
                    // The trimmed locator is what gets stored in state and in the snapshot, so
                    // surrounding whitespace never reaches either.
                    String trimmedLocator = StringsKt.trim(locatorJson).toString();
                    if (trimmedLocator != null) {
                        if (StringsKt.isBlank(trimmedLocator)) {
                            trimmedLocator = null;
                        }
                        if (trimmedLocator != null) {
                            Object parsedLocator;
                            try {
                                parsedLocator = new JSONObject(trimmedLocator);
                            } catch (Throwable th) {
                                // A locator that does not parse still updates the page. If the
                                // result is a Result.Failure, locatorObject is null and only the page
                                // count from the event is used.
                                parsedLocator = ResultKt.createFailure(th);
                            }
                            JSONObject locatorObject = (JSONObject) (parsedLocator instanceof Result.Failure ? null : parsedLocator);
                            // Pages below 1 become 1. For example, a report of page 0 is treated
                            // as page 1, which keeps pageIndex at zero or above.
                            if (pageNumber < 1) {
                                pageNumber = 1;
                            }
                            Integer sourcePageCount = null;
                            if (locatorObject != null) {
                                // The locator's page count is taken from the camelCase key, then
                                // the snake_case key. Zero, negative or absent values count as no
                                // count.
                                int count = locatorObject.optInt("sourcePageCount", 0);
                                if (count > 0) {
                                    sourcePageCount = count;
                                } else {
                                    int legacyCount = locatorObject.optInt("source_page_count", 0);
                                    if (legacyCount > 0) {
                                        sourcePageCount = legacyCount;
                                    }
                                }
                            }
                            // Total pages come from the locator count first, then the event's
                            // pageCount when positive, else the page itself. With no counts and
                            // page 7, total is 7 and progress is 1.0.
                            int totalPages;
                            if (sourcePageCount != null) {
                                totalPages = sourcePageCount;
                            } else if (spreadCount > 0) {
                                totalPages = spreadCount;
                            } else {
                                totalPages = pageNumber;
                            }
                            // The total is raised to the page number when smaller. Page 12 with a
                            // count of 10 gives 12 of 12, so the progress fraction never exceeds
                            // 1.
                            if (totalPages < pageNumber) {
                                totalPages = pageNumber;
                            }
                            if (totalPages < 1) {
                                totalPages = 1;
                            }
                            // A one-page book stays at progress 1.0 because (0)/(0) would be NaN.
                            // Otherwise progress is (page-1)/(total-1) with bounds 0 and 1 passed
                            // to RangesKt.coerceIn. Page 5 of 9 gives 4/8 = 0.5.
                            float progress = 1.0F;
                            if (totalPages > 1) {
                                progress = RangesKt.coerceIn((float) (pageNumber - 1) / (totalPages - 1), 0.0F, 1.0F);
                            }
                            ReaderState current = (ReaderState) stateFlow.getValue();
                            Integer pendingPage = current.pendingPage;
                            long pendingUntil = current.pendingUntil;
                            long now = System.currentTimeMillis();
                            // In these three source modes a pending navigation target never blocks
                            // the update, and the update never keeps the pending target.
                            boolean scrollMode = Intrinsics.areEqual(mode, "scroll") || Intrinsics.areEqual(mode, "vertical-scroll-tail")
                                    || Intrinsics.areEqual(mode, "vertical-tail-pump");
                            // A report for another page than a pending navigation target is ignored
                            // until the target expires; then the target is requested again.
                            if (pendingPage != null && pageNumber != pendingPage.intValue() && !scrollMode
                                    && (current.shouldScroll || now <= pendingUntil)) {
                                // This branch writes nothing either way. Past the deadline it is
                                // reached only while shouldScroll is set. With shouldScroll false
                                // an expired target falls through to the update branch instead.
                                if (now > pendingUntil) {
                                    reader.clearHighlight(pendingPage);
                                }
                            } else {
                                // The chapter is looked up from the page number. A page outside
                                // any known chapter keeps the chapter already in state.
                                TocEntry pageChapter = reader.findChapterAt(pageNumber);
                                TocEntry currentChapter = pageChapter == null ? current.currentChapter : pageChapter;
                                Object expected;
                                int pageIndex;
                                ReaderState updated;
                                // Each attempt rebuilds the copy from the latest flow value. If
                                // another writer changed the state in between, compareAndSet fails
                                // and the copy is recomputed, so that writer's change is not
                                // overwritten.
                                do {
                                    expected = stateFlow.getValue();
                                    ReaderState previous = (ReaderState) expected;
                                    Integer previousPending = previous.pendingPage;
                                    // The pending target counts as reached when there is none or
                                    // this report lands on it. The pending page, deadline, anchor
                                    // and hold flag are then cleared.
                                    boolean reachedPending = previousPending == null
                                            || previousPending.intValue() == pageNumber;
                                    PaginationRequest pagination = new PaginationRequest(pageNumber, totalPages);
                                    pageIndex = pageNumber - 1;
                                    // The pending target survives only when unreached outside
                                    // scroll modes. For example, with target 20 expired,
                                    // shouldScroll false and a report of 18, state moves to 18 but
                                    // target 20 and its deadline stay.
                                    boolean keepPending = !reachedPending && !scrollMode;
                                    boolean holdPending = keepPending ? previous.shouldScroll : false;
                                    Integer keptPendingPage = keepPending ? previous.pendingPage : null;
                                    long keptPendingUntil;
                                    if (keepPending) {
                                        keptPendingUntil = previous.pendingUntil;
                                    } else {
                                        keptPendingUntil = 0L;
                                    }
                                    // The copy carries the new pagination, the zero-based index,
                                    // the total, the chapter, the page number and the trimmed
                                    // locator, along with the pending fields chosen above.
                                    updated = ReaderState.copy(previous, pagination, null, null, null, null, null,
                                            false, null, null, 0L, null, 0L, false, pageIndex, totalPages, 1, true,
                                            true, null, null, null, null, currentChapter,
                                            keepPending ? previous.pendingAnchor : null, null, holdPending,
                                            keptPendingPage, keptPendingUntil, false, null, null, null, null,
                                            pageNumber, 0, 0, false, 0L, trimmedLocator, null, false, null, null,
                                            null, -247717890, 4029);
                                } while (!stateFlow.compareAndSet(expected, updated));
                                // The snapshot takes anchorId and sectionTitle from the flow after
                                // the loop, so it may include a change written by another thread
                                // since the compare-and-set.
                                ReaderState latest = (ReaderState) stateFlow.getValue();
                                // The snapshot pairs the book id and computed progress with both
                                // the zero-based index and the one-based page. The total is passed
                                // twice.
                                PageSnapshot pageSnapshot = new PageSnapshot(bookId, progress, latest.anchorId,
                                        trimmedLocator, latest.sectionTitle, pageIndex, totalPages, 1, pageNumber,
                                        totalPages, 1024);
                                // Persisting the snapshot runs in the view model's scope. It
                                // outlives this call and runs after the state flow already shows
                                // the new page.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(reader), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new ApplySnapshotSuspend(reader, pageSnapshot, null, 3));
                            }
                        }
                    }
                }
            } else if (kbfEvent instanceof SearchRequested) {
                String requestedQuery = ((SearchRequested) kbfEvent).query;
                if (requestedQuery != null) {
                    // Queries shorter than two characters are not submitted. For example, "a"
                    // opens the search panel but starts no search.
                    if (requestedQuery.length() >= 2) {
                        query = requestedQuery;
                    }
                    if (query != null) {
                        reader.submitQuery(query);
                    }
                }
                // The panel is shown for every search request, including one with a null or
                // too-short query.
                AnnotationUtils.showSearchPanel(this.loadingState, this.sessionState);
            } else {
                boolean isSearchResultSelected = kbfEvent instanceof SearchResultSelected;
                // Screen that both search-result and chapter navigation return to once they
                // finish.
                ReaderMode screen = ReaderMode.Reader;
                int readerId = this.readerId;
                State settingsState = this.settingsState;
                MutableState hintState = this.hintState;
                MutableState selectionState = this.selectionState;
                MutableState highlightState = this.highlightState;
                MutableState toolbarState = this.toolbarState;
                if (isSearchResultSelected) {
                    SearchResultSelected selected = (SearchResultSelected) kbfEvent;
                    String selectedQuery = selected.query;
                    if (selectedQuery != null) {
                        // The same two-character minimum applies. A shorter selected query updates
                        // neither the query nor the selection.
                        String validQuery = selectedQuery.length() >= 2 ? selectedQuery : null;
                        if (validQuery != null) {
                            reader.updateQuery(validQuery);
                            reader.setSelection(validQuery);
                        }
                    }
                    // A non-blank anchor becomes both target arguments of navigateToTarget.
                    // Otherwise both are null.
                    String href = selected.anchor;
                    if (href != null && !StringsKt.isBlank(href)) {
                        query = href;
                    }
                    // Navigation by target is tried first, with the selected query or, when that
                    // is null, the pending search as search text. The raw selected query is passed
                    // even when it is shorter than two characters.
                    if (!reader.navigateToTarget(selected.page, query, query,
                            selectedQuery == null ? ((ReaderState) readerState.getValue()).pendingSearch : selectedQuery,
                            selected.locatorJson)) {
                        // Only when navigateToTarget returns false and the result has a page does
                        // the page fallback run. Without a page nothing navigates.
                        Number resultPage = selected.page;
                        if (resultPage != null) {
                            AnnotationUtils.goToPage(readerId, reader, bookConfig, settingsState, hintState,
                                    resultPage.intValue());
                        }
                    }
                    // The reader screen is restored whether or not any navigation happened.
                    AnnotationUtils.returnToScreen(reader, selectionState, highlightState, toolbarState, screen);
                } else if (kbfEvent instanceof SearchResultsReady) {
                    SearchResultsReady resultsReady = (SearchResultsReady) kbfEvent;
                    String resultsQuery = resultsReady.query;
                    String resultsJson = resultsReady.resultsJson;
                    Object parsedResults;
                    try {
                        // Malformed JSON, or any error while building entries, is caught below and
                        // turns the whole batch into an empty list.
                        JSONArray array = new JSONArray(resultsJson);
                        ResultList resultsBuilder = AnnotationUtils.createListBuilder();
                        int length = array.length();
                        for (int index = 0; index < length; index++) {
                            // Array elements that are not JSON objects are skipped without
                            // affecting later indexes.
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                // Each field takes the first present key in the listed order. The
                                // page can therefore come from realPage when page is absent.
                                Integer page = AnnotationUtils.firstInt(item,
                                        new String[]{"page", "realPage", "pageNumber", "page_number"});
                                String pageBlockId = AnnotationUtils.firstString(item,
                                        new String[]{"pageBlockId", "blockId", "block_id"});
                                String anchor = AnnotationUtils.firstString(item, new String[]{"anchor", "fragment", "id"});
                                // The anchor falls back to the block id, then to a generated id.
                                // For example, a third element with neither key gets
                                // "kbf-search-2".
                                if (anchor == null) {
                                    anchor = pageBlockId == null ? "kbf-search-" + index : pageBlockId;
                                }
                                String snippet = AnnotationUtils.firstString(item, new String[]{"snippet", "text", "raw_text"});
                                if (snippet == null) {
                                    snippet = "";
                                }
                                // Skip placeholder entries that carry neither text nor a real anchor.
                                if (!StringsKt.isBlank(snippet) || !StringsKt.startsWith(anchor, "kbf-search-", false)) {
                                    String id = AnnotationUtils.firstString(item, new String[]{"id"});
                                    // The result id defaults to the anchor, so generated anchors
                                    // double as ids.
                                    String resultId = id == null ? anchor : id;
                                    String title = AnnotationUtils.firstString(item, new String[]{"title"});
                                    String text = "نتیجه جستجو";
                                    // Without a title key, the title is a fixed prefix plus the
                                    // page number, or the fixed fallback text when there is no
                                    // page.
                                    if (title == null) {
                                        String pageTitle;
                                        if (page != null) {
                                            pageTitle = "صفحه " + page.intValue();
                                        } else {
                                            pageTitle = null;
                                        }
                                        title = pageTitle == null ? "نتیجه جستجو" : pageTitle;
                                    }
                                    // Text prefers the snippet. The title key is used only when
                                    // the snippet fails the isBlank check.
                                    if (StringsKt.isBlank(snippet)) {
                                        String titleText = AnnotationUtils.firstString(item, new String[]{"title"});
                                        if (titleText != null) {
                                            text = titleText;
                                        }
                                    } else {
                                        text = snippet;
                                    }
                                    // The target page prefers the realPage keys and otherwise
                                    // reuses the page found above.
                                    Integer realPage = AnnotationUtils.firstInt(item, new String[]{"realPage", "real_page"});
                                    Integer targetPage = realPage == null ? page : realPage;
                                    String sourceBlockId = AnnotationUtils.firstString(item,
                                            new String[]{"sourceBlockId", "source_block_id"});
                                    String chapterId = AnnotationUtils.firstString(item, new String[]{"chapterId", "chapter_id"});
                                    String chapterTitle = AnnotationUtils.firstString(item,
                                            new String[]{"chapterTitle", "chapter_title"});
                                    String href = AnnotationUtils.firstString(item, new String[]{"href"});
                                    String fragment = AnnotationUtils.firstString(item, new String[]{"fragment"});
                                    // The fragment defaults to the resolved anchor, which is never
                                    // null at this point.
                                    String resolvedFragment = fragment == null ? anchor : fragment;
                                    JSONObject locator = item.optJSONObject("locator");
                                    String locatorText;
                                    // A nested locator object is serialized back to text. Only
                                    // when it is absent are the string locator keys tried.
                                    if (locator == null || (locatorText = locator.toString()) == null) {
                                        locatorText = AnnotationUtils.firstString(item,
                                                new String[]{"locatorJson", "locator_json"});
                                    }
                                    String highlight = AnnotationUtils.firstString(item,
                                            new String[]{"highlightText", "highlight"});
                                    // The highlight text defaults to the snippet, which may be the
                                    // empty string.
                                    String highlightText = highlight == null ? snippet : highlight;
                                    resultsBuilder.add(new SearchResult(resultId, title, text, anchor, page, targetPage,
                                            pageBlockId, sourceBlockId, chapterId, chapterTitle, href, resolvedFragment,
                                            locatorText, highlightText));
                                }
                            }
                        }
                        parsedResults = AnnotationUtils.build(resultsBuilder);
                    } catch (Throwable th) {
                        parsedResults = ResultKt.createFailure(th);
                    }
                    // A Result.Failure result is replaced by CollectionsKt.emptyList() so the state always receives a List.
                    List results = (List) (parsedResults instanceof Result.Failure ? CollectionsKt.emptyList() : parsedResults);
                    Object expected;
                    ReaderState updated;
                    do {
                        expected = stateFlow.getValue();
                        updated = (ReaderState) expected;
                        // Only results for the current query replace the list, and never with fewer entries.
                        if (Intrinsics.areEqual(StringsKt.trim(resultsQuery).toString(), StringsKt.trim(updated.pendingSearch).toString())
                                && updated.suggestions.size() <= results.size()) {
                            // Only the result list is replaced in this copy. When the query
                            // differs or the list would shrink, the loop writes the unchanged
                            // value back, for example keeping 5 entries when 3 arrive.
                            updated = ReaderState.copy(updated, null, null, null, null, null, null, false, null,
                                    results, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null,
                                    null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L,
                                    null, null, false, null, null, null, -257, 4095);
                        }
                    } while (!stateFlow.compareAndSet(expected, updated));
                } else if (kbfEvent instanceof ChapterSelected) {
                    ChapterSelected chapterSelected = (ChapterSelected) kbfEvent;
                    Integer chapterPage = chapterSelected.page;
                    String chapterHref = chapterSelected.anchor;
                    String chapterTitle = chapterSelected.title;
                    String chapterId = chapterSelected.chapterId;
                    // A missing chapter id is taken from the anchor, or else from the first
                    // chapter whose title equals a non-blank event title.
                    if (chapterId == null) {
                        if (chapterHref == null) {
                            TocEntry titleMatch = null;
                            for (Object element : ((ReaderState) readerState.getValue()).chapters) {
                                TocEntry entry = (TocEntry) element;
                                if (chapterTitle != null && !StringsKt.isBlank(chapterTitle)
                                        && Intrinsics.areEqual(entry.title, chapterTitle)) {
                                    titleMatch = entry;
                                    break;
                                }
                            }
                            if (titleMatch != null) {
                                chapterId = titleMatch.id;
                            } else {
                                chapterId = null;
                            }
                        } else {
                            chapterId = chapterHref;
                        }
                    }
                    String metaJson = chapterSelected.rawPayload;
                    Object printedToc;
                    try {
                        // The raw payload's source field decides the printed-entry path. A payload
                        // that fails to parse counts as not printed.
                        printedToc = Intrinsics.areEqual(new JSONObject(metaJson).optString("source"), "printed-toc-entry");
                    } catch (Throwable th) {
                        printedToc = ResultKt.createFailure(th);
                    }
                    Boolean notPrinted = Boolean.FALSE;
                    if ((Boolean) (printedToc instanceof Result.Failure ? notPrinted : printedToc)) {
                        // Printed table-of-contents entries are matched by normalized title.
                        String normalizedTitle = AnnotationUtils.normalizeTitle(chapterTitle);
                        ArrayList exactMatches = new ArrayList<>();
                        for (Object element : ((ReaderState) readerState.getValue()).chapters) {
                            TocEntry entry = (TocEntry) element;
                            if (!StringsKt.isBlank(normalizedTitle)
                                    && Intrinsics.areEqual(AnnotationUtils.normalizeTitle(entry.title), normalizedTitle)) {
                                exactMatches.add(element);
                            }
                        }
                        // The first exact match wins, in the order of the chapters list.
                        TocEntry target = (TocEntry) CollectionsKt.firstOrNull(exactMatches);
                        // When no exact title match exists, a second pass compares titles in both
                        // directions with StringsKt.contains. Entries with an empty normalized title take no
                        // part.
                        if (target == null) {
                            ArrayList partialMatches = new ArrayList<>();
                            for (Object element : ((ReaderState) readerState.getValue()).chapters) {
                                String entryTitle = AnnotationUtils.normalizeTitle(((TocEntry) element).title);
                                if (!StringsKt.isBlank(normalizedTitle) && !StringsKt.isBlank(entryTitle)
                                        && (StringsKt.contains(entryTitle, normalizedTitle, false)
                                                || StringsKt.contains(normalizedTitle, entryTitle, false))) {
                                    partialMatches.add(element);
                                }
                            }
                            // For example, a normalized title of "intro" matches an entry
                            // normalized to "introduction", because either title containing the
                            // other counts.
                            target = (TocEntry) CollectionsKt.firstOrNull(partialMatches);
                        }
                        // On the printed-entry path the event's chapter id and anchor are not
                        // used. Only the title match or, failing that, the page decides
                        // navigation.
                        if (target != null) {
                            reader.selectChapter(target.id);
                        } else if (chapterPage != null) {
                            AnnotationUtils.goToPage(readerId, reader, bookConfig, settingsState, hintState, chapterPage);
                        }
                    } else {
                        boolean navigated;
                        // Outside printed entries the order is chapter id, then anchor navigation,
                        // then page. selectChapter always counts as navigated, so the page
                        // fallback follows only a failed or absent anchor.
                        if (chapterId != null && !StringsKt.isBlank(chapterId)) {
                            reader.selectChapter(chapterId);
                            navigated = true;
                        } else if (chapterHref != null && !StringsKt.isBlank(chapterHref)) {
                            String href = chapterSelected.anchor;
                            navigated = reader.navigateToTarget(chapterSelected.page, href, href, null,
                                    chapterSelected.locatorJson);
                        } else {
                            navigated = false;
                        }
                        if (!navigated && chapterPage != null) {
                            AnnotationUtils.goToPage(readerId, reader, bookConfig, settingsState, hintState,
                                    chapterPage.intValue());
                        }
                    }
                    // The table of contents is hidden and the reader screen restored on both
                    // paths, even when nothing navigated.
                    AnnotationUtils.setTocVisibility(this.tocVisibilityState, false);
                    AnnotationUtils.returnToScreen(reader, selectionState, highlightState, toolbarState, screen);
                } else {
                    boolean isBookmarkChanged = kbfEvent instanceof BookmarkChanged;
                    CoroutineScope scope = this.scope;
                    BookmarkDao bookmarkDao = this.bookmarkDao;
                    ComponentActivity componentActivity = this.componentActivity;
                    if (isBookmarkChanged) {
                        BookmarkChanged bookmarkChanged = (BookmarkChanged) kbfEvent;
                        Integer bookmarkPage = bookmarkChanged.page;
                        int page;
                        // The page falls back from the event to the visible page, then to the
                        // pagination page.
                        if (bookmarkPage == null
                                && (bookmarkPage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                            page = ((ReaderState) readerState.getValue()).pagination.page;
                        } else {
                            page = bookmarkPage;
                        }
                        // Lowercasing with the root locale keeps action matching independent of
                        // the device language.
                        String action = bookmarkChanged.action.toLowerCase(Locale.ROOT);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new FetchBlock(kbfEvent, action, bookmarkDao, page, componentActivity, readerState, null));
                    } else if (kbfEvent instanceof AnnotationChanged) {
                        AnnotationChanged annotationChanged = (AnnotationChanged) kbfEvent;
                        String action = annotationChanged.action.toLowerCase(Locale.ROOT);
                        // Actions matched by StringsKt.contains against remove, delete or clear start no
                        // task here.
                        if (!StringsKt.contains(action, "remove", false) && !StringsKt.contains(action, "delete", false)
                                && !StringsKt.contains(action, "clear", false)) {
                            Integer annotationPage = annotationChanged.page;
                            int page;
                            // The same fallback order as for bookmarks picks the page.
                            if (annotationPage == null
                                    && (annotationPage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                                page = ((ReaderState) readerState.getValue()).pagination.page;
                            } else {
                                page = annotationPage;
                            }
                            // The task receives the book config in addition to what the bookmark
                            // task gets, but no lowercased action.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new FetchBlock(bookmarkDao, page, kbfEvent, bookConfig, componentActivity, readerState, null));
                        }
                    } else if (kbfEvent instanceof TextSelected) {
                        TextSelected textSelected = (TextSelected) kbfEvent;
                        String trim = StringsKt.trim(textSelected.quote).toString();
                        // Quotes under two characters after trimming are ignored. For example, " a
                        // " leaves the editor and annotation state untouched.
                        if (trim.length() >= 2) {
                            // The note editor is cleared before the new selection is published, so
                            // earlier note text or color does not carry over.
                            AnnotationUtils.resetNoteEditor(this.voiceNoteRecorder, this.noteTextState, this.noteColorState,
                                    this.noteEditState, this.searchQueryState, this.searchResultState);
                            // The stored event is a copy with the trimmed quote. Every other field
                            // is passed through unchanged.
                            this.annotationState.setValue(new TextSelected(trim, textSelected.normalizedQuote,
                                    textSelected.page, textSelected.sourcePageNumber, textSelected.blockId,
                                    textSelected.anchor, textSelected.contextBefore, textSelected.contextAfter,
                                    textSelected.startOffset, textSelected.endOffset, textSelected.rectX,
                                    textSelected.rectY, textSelected.locatorJson, textSelected.rawPayload));
                        }
                    } else if (kbfEvent instanceof SettingsChanged) {
                        JSONObject settings = ((SettingsChanged) kbfEvent).settings;
                        State appearance = this.appearanceState;
                        // The value read here is the base of the merged copy. Each fallback below
                        // rereads the holder for its own field.
                        ReaderController readerController = (ReaderController) appearance.getValue();
                        Float fontScaleValue = AnnotationUtils.firstFloat(settings,
                                new String[]{"fontScale", "font_scale", "fontSizeScale", "font_size_scale"});
                        // A key that is absent keeps the current value, so a settings object
                        // naming only the line height changes only the line height.
                        float fontScale = fontScaleValue != null ? fontScaleValue.floatValue()
                                : ((ReaderController) appearance.getValue()).fontScale;
                        Float lineHeightValue = AnnotationUtils.firstFloat(settings, new String[]{"lineHeight", "line_height"});
                        float lineHeight = lineHeightValue != null ? lineHeightValue.floatValue()
                                : ((ReaderController) appearance.getValue()).lineHeight;
                        String fontFamilyValue = AnnotationUtils.firstString(settings, new String[]{"fontFamily", "font_family"});
                        FontFamily fontFamily;
                        if (fontFamilyValue != null) {
                            // Two font names are recognized. Any other given name maps to the same
                            // family as the second name.
                            fontFamily = Intrinsics.areEqual(fontFamilyValue, "BNazanin") ? FontFamily.BNazanin
                                    : Intrinsics.areEqual(fontFamilyValue, "Vazirmatn") ? FontFamily.Vazirmatn : FontFamily.Vazirmatn;
                        } else {
                            fontFamily = ((ReaderController) appearance.getValue()).fontFamily;
                        }
                        String themeValue = AnnotationUtils.firstString(settings, new String[]{"themeMode", "theme_mode", "theme"});
                        ThemeMode themeMode;
                        if (themeValue != null) {
                            // Parsing of theme, turn mode, layout, page-number mode and engine
                            // text is left to SettingParsers.
                            themeMode = SettingParsers.themeMode(themeValue);
                        } else {
                            themeMode = ((ReaderController) appearance.getValue()).themeMode;
                        }
                        Boolean showPageNumbersValue = AnnotationUtils.firstBoolean(settings,
                                new String[]{"showPageNumbers", "show_page_numbers"});
                        boolean showPageNumbers = showPageNumbersValue != null ? showPageNumbersValue.booleanValue()
                                : ((ReaderController) appearance.getValue()).showPageNumbers;
                        Boolean showProgressValue = AnnotationUtils.firstBoolean(settings,
                                new String[]{"showProgress", "show_progress"});
                        boolean showProgress = showProgressValue != null ? showProgressValue.booleanValue()
                                : ((ReaderController) appearance.getValue()).showProgress;
                        Boolean fullScreenValue = AnnotationUtils.firstBoolean(settings, new String[]{"fullScreen", "full_screen"});
                        boolean fullScreen = fullScreenValue != null ? fullScreenValue.booleanValue()
                                : ((ReaderController) appearance.getValue()).fullScreen;
                        String turnModeValue = AnnotationUtils.firstString(settings,
                                new String[]{"pageTurnMode", "page_turn_mode", "turnMode", "readingDirection"});
                        PageTurnMode pageTurnMode;
                        if (turnModeValue != null) {
                            pageTurnMode = SettingParsers.pageTurnMode(turnModeValue);
                        } else {
                            pageTurnMode = ((ReaderController) appearance.getValue()).pageTurnMode;
                        }
                        String directionValue = AnnotationUtils.firstString(settings,
                                new String[]{"pageTurnDirection", "page_turn_direction", "turnDirection", "pageDirection"});
                        PageTurnDirection pageTurnDirection;
                        if (directionValue != null) {
                            // The direction is trimmed and lowercased before matching the synonym
                            // lists. For example, " Right " becomes "right" and means next from
                            // right.
                            String trimmedDirection = StringsKt.trim(directionValue).toString();
                            String normalizedDirection;
                            if (trimmedDirection != null) {
                                normalizedDirection = trimmedDirection.toLowerCase(Locale.ROOT);
                            } else {
                                normalizedDirection = null;
                            }
                            if (normalizedDirection == null) {
                                normalizedDirection = "";
                            }
                            switch (normalizedDirection) {
                                case "fromleft":
                                case "ltr":
                                case "left":
                                case "next-from-left":
                                case "nextfromleft":
                                    pageTurnDirection = PageTurnDirection.NextFromLeft;
                                    break;
                                case "rtl":
                                case "fromright":
                                case "right":
                                case "nextfromright":
                                case "next-from-right":
                                    pageTurnDirection = PageTurnDirection.NextFromRight;
                                    break;
                                default:
                                    // Otherwise match an enum constant by name, ignoring case.
                                    pageTurnDirection = PageTurnDirection.NextFromLeft;
                                    for (Object entry : PageTurnDirection.values()) {
                                        // This comparison uses the untrimmed original text. An
                                        // unmatched value ends as next from left.
                                        if (StringsKt.equals(((PageTurnDirection) entry).name(), directionValue, true)) {
                                            pageTurnDirection = (PageTurnDirection) entry;
                                            break;
                                        }
                                    }
                                    break;
                            }
                        } else {
                            pageTurnDirection = ((ReaderController) appearance.getValue()).pageTurnDirection;
                        }
                        String layoutValue = AnnotationUtils.firstString(settings,
                                new String[]{"pageLayoutMode", "page_layout_mode", "layoutMode", "pageMode"});
                        PageLayoutMode pageLayoutMode;
                        if (layoutValue != null) {
                            pageLayoutMode = SettingParsers.pageLayoutMode(layoutValue);
                        } else {
                            pageLayoutMode = ((ReaderController) appearance.getValue()).pageLayoutMode;
                        }
                        String pageNumberValue = AnnotationUtils.firstString(settings,
                                new String[]{"flowPageNumberMode", "flow_page_number_mode", "pageNumberMode", "joinedPageNumberMode"});
                        PageNumberMode pageNumberMode;
                        if (pageNumberValue != null) {
                            pageNumberMode = SettingParsers.pageNumberMode(pageNumberValue);
                        } else {
                            pageNumberMode = ((ReaderController) appearance.getValue()).pageNumberMode;
                        }
                        String engineValue = AnnotationUtils.firstString(settings,
                                new String[]{"paginationEngine", "pagination_engine", "kbfPaginationEngine", "readerPaginationEngine"});
                        PaginationEngine paginationEngine;
                        if (engineValue != null) {
                            paginationEngine = SettingParsers.paginationEngine(engineValue);
                        } else {
                            paginationEngine = ((ReaderController) appearance.getValue()).paginationEngine;
                        }
                        // The merged settings combine each resolved field into a copy of the base
                        // value.
                        ReaderController updatedSettings = ReaderController.copy(readerController, fontScale, lineHeight,
                                fontFamily, themeMode, showPageNumbers, showProgress, false, fullScreen, pageTurnMode,
                                pageTurnDirection, pageLayoutMode, pageNumberMode, paginationEngine, 64);
                        // applySettings runs only when the merge changes something, so repeated
                        // identical settings events cause no reapply.
                        if (!updatedSettings.equals((ReaderController) appearance.getValue())) {
                            reader.applySettings(updatedSettings);
                        }
                    } else if (kbfEvent instanceof LicenseRejectedEvent) {
                        // The license-rejection task receives the preferences repository, every
                        // page and table-of-contents holder, the book file store and the activity.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LicenseRejectedTask(kbfEvent, this.preferencesRepository,
                                this.pageTurnState, this.pageLayoutState, this.pageNumberState, this.paginationState,
                                this.progressState, this.chapterState, this.tocState, this.packageStore, bookConfig,
                                componentActivity, null));
                    } else if (kbfEvent instanceof LockedPageReached) {
                        // A false setting shows the hint and keeps the reader open. A true setting
                        // calls onDismiss instead.
                        if (!(Boolean) settingsState.getValue()) {
                            AnnotationUtils.setHintVisibility(hintState, true);
                        } else {
                            this.onDismiss.invoke();
                        }
                    } else {
                        boolean isFootnoteOpened = kbfEvent instanceof FootnoteOpenedEvent;
                        ReadiumNavigatorBridge navigatorBridge = this.navigatorBridge;
                        if (isFootnoteOpened) {
                            FootnoteOpenedEvent footnoteOpened = (FootnoteOpenedEvent) kbfEvent;
                            String anchorId = footnoteOpened.footnoteId;
                            Integer footnotePage = footnoteOpened.page;
                            int page;
                            // The footnote page falls back like the other events: event page, then
                            // visible page, then pagination page.
                            if (footnotePage == null
                                    && (footnotePage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                                page = ((ReaderState) readerState.getValue()).pagination.page;
                            } else {
                                page = footnotePage;
                            }
                            String label = footnoteOpened.label;
                            // A label that fails the isBlank check falls back to the anchor id,
                            // or to "" when there is none.
                            if (label != null && StringsKt.isBlank(label)) {
                                label = null;
                            }
                            if (label == null) {
                                label = anchorId == null ? "" : anchorId;
                            }
                            String text = footnoteOpened.text;
                            // A missing or blank text is replaced by a fixed message so the
                            // footnote view always has content.
                            if (text == null || StringsKt.isBlank(text)) {
                                text = "متن پاورقی در بسته KBF ارسال نشده است.";
                            }
                            // Footnotes without an anchor get an id built from
                            // "kbf-footnote-" and the page. Two such footnotes on one page share
                            // that id.
                            FootnoteData footnoteData = new FootnoteData(anchorId == null
                                    ? "kbf-footnote-" + page : anchorId,
                                    label, text);
                            MutableStateFlow footnoteState = navigatorBridge.footnoteState;
                            // Publishing to the bridge's footnote flow is what opens the footnote.
                            // Setting it to null, as the close branch does, hides it.
                            footnoteState.setValue(footnoteData);
                        } else if (kbfEvent instanceof FootnoteClosedEvent) {
                            MutableStateFlow footnoteState = navigatorBridge.footnoteState;
                            // Closing clears the footnote state.
                            footnoteState.setValue(null);
                        } else if (kbfEvent instanceof ErrorEvent) {
                            // Error handling is deferred to a task launched in the screen scope
                            // with the activity.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageErrorTask(kbfEvent, componentActivity));
                        }
                    }
                }
            }
        }
        // Unit is returned for every event, including types no branch handles.
        return Unit.INSTANCE;
    }
}
