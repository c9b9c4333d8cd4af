/*
 * Keeps all reader screen state in one MutableStateFlow of ReaderState, exposed read-only as
 * state, and changes it only through compare-and-set retry loops that copy the latest snapshot
 * with selected fields replaced. Navigation requests (chapter picks, link or anchor targets,
 * locator JSON, resume data) are each resolved to a page, an anchor id and a chapter, then
 * funnelled through applyLocationDefaults into applyLocation, which writes them in one atomic
 * update. Search runs as a single cancellable searchJob on the default dispatcher, and
 * searchAnchors matches either extractedAnchors or anchors scraped from the stored HTML. Book
 * loads run on the IO dispatcher, and the repository's settings flow is shared as pageFlow.
 * loadHtml re-applies any pending query after new content is stored, and restorePosition acts only
 * while hasPendingRestoration is false.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.coroutines.ReaderSuspendLambda;
import app.data.ReaderRepository;
import app.reader.AnchorEntry;
import app.reader.AnchorMatcher;
import app.reader.AnchorRanges;
import model.ChapterRef;
import app.reader.HighlightEntry;
import app.reader.HtmlAnchor;
import app.reader.PaginationRequest;
import app.reader.ProgressPosition;
import app.reader.RangeResult;
import app.data.ReaderController;
import app.reader.ResumeState;
import app.reader.SearchHitMapper;
import app.reader.SettingsFlow;
import model.SettingsStore;
import app.reader.TextNormalizer;
import model.TocEntry;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.json.JSONObject;

// ReaderState.copy$default takes two bit masks; a cleared bit means the passed value replaces the field.
public final class ReaderViewModel extends ViewModel {
   /**
    * When this list is non-null and non-empty, searchAnchors matches against it and never parses
    * normalizedHtml; null or empty selects the HTML scraping path.
    */
   public List extractedAnchors;
   /**
    * Only loadBook cancels and replaces this job; preloadBook launches the same loader without
    * storing it, so a preload cannot be cancelled through this field.
    */
   public Job loadJob;
   /**
    * Holds the latest search coroutine; updateQuery, submitQuery, clearPending and
    * applyPendingQuery cancel it before touching query state, so a superseded search is stopped
    * before another one is started.
    */
   public Job searchJob;
   public final ReaderRepository repository;
   public final SettingsStore settingsStore;
   public final TextNormalizer normalizer;
   public final StateFlow pageFlow;
   /**
    * Single writable source of truth; every method below updates it with a getValue/compareAndSet
    * retry loop, so concurrent writers never overwrite each other's fields.
    */
   public final MutableStateFlow _state;
   public final StateFlow state;

   public ReaderViewModel(ReaderRepository repository, SettingsStore settingsStore) {
      this.repository = repository;
      this.settingsStore = settingsStore;
      this.normalizer = new TextNormalizer();
      SettingsFlow settingsFlow = (SettingsFlow) repository.settingsFlow;
      // stateIn keeps the upstream settings collection alive for 5000 ms after the last subscriber
      // leaves, and the replay expiration is Long.MAX_VALUE, so the last value is kept. A fresh
      // ReaderController is the value seen before the first emission.
      this.pageFlow = FlowKt.stateIn(settingsFlow, ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new ReaderController());
      this._state = StateFlowKt.MutableStateFlow(new ReaderState());
      this.state = FlowKt.asStateFlow(this._state);
   }

   /**
    * Maps a 0..1 fraction to a 1-based page, clamped to 1..max(pageCount, 1). Example: pageCount
    * 200 and fraction 0.25 round to 50, fraction 0 rounds to 0 and is clamped to 1, and pageCount
    * 0 is treated as 1.
    */
   public static int pageForFraction(ProgressPosition position, float fraction) {
      int pageCount = position.pageCount;
      int page = MathKt.roundToInt(fraction * (pageCount < 1 ? 1 : pageCount));
      int maxPage = position.pageCount;
      int clamped = RangesKt.coerceIn(page, 1, maxPage < 1 ? 1 : maxPage);
      int explicitPage = position.page;
      // A stored page above 1 wins over the fraction, so position.page 7 returns 7 whatever the
      // fraction is; page 1 or less falls back to the computed value.
      if (explicitPage > 1) {
         return explicitPage;
      }
      return clamped;
   }

   /**
    * Returns search hits for query, or an empty list when the normalized query is shorter than two
    * characters. Pre-extracted anchors are used when present; otherwise anchors are built from the
    * current state's normalizedHtml and filtered with a different matcher and mapper mode.
    */
   public static final List searchAnchors(ReaderViewModel viewModel, String query) {
      MutableStateFlow stateFlow = viewModel._state;
      TextNormalizer normalizer = viewModel.normalizer;
      Collection anchors = viewModel.extractedAnchors;
      List results = CollectionsKt.emptyList();
      if (anchors != null && !anchors.isEmpty()) {
         String normalized = TextNormalizer.normalize(query);
         // One-character normalized queries fall through to the final return and yield the empty
         // list.
         if (normalized.length() >= 2) {
            Sequence filtered = SequencesKt.filter(CollectionsKt.asSequence(anchors), new AnchorMatcher(normalizer, normalized, 1));
            return SequencesKt.toList(SequencesKt.map(filtered, new SearchHitMapper(2)));
         }
      } else {
         String bookId = ((ReaderState) stateFlow.getValue()).bookId;
         String html = ((ReaderState) stateFlow.getValue()).normalizedHtml;
         String normalized = TextNormalizer.normalize(query);
         if (normalized.length() >= 2) {
            if (!StringsKt.isBlank(html)) {
               // Script, style and comment bodies are removed first so their text cannot become
               // anchor labels; each is replaced with a space rather than deleted so the words on
               // either side do not merge.
               String withoutScripts = Pattern.compile("(?is)<script[^>]*>.*?</script>").matcher(html).replaceAll(" ");
               String withoutStyles = Pattern.compile("(?is)<style[^>]*>.*?</style>").matcher(withoutScripts).replaceAll(" ");
               String text = Pattern.compile("(?is)<!--.*?-->").matcher(withoutStyles).replaceAll(" ");
               List builder = CollectionsKt.createListBuilder();
               ArrayList list = new ArrayList<>();
               // Matches a block element that carries an id or name attribute, up to the first
               // closing tag of the same name through the \1 backreference; (?is) makes it
               // case-insensitive and lets . span newlines. Example: <p id="c1">Hello
               // <b>world</b></p> gives group 2 "c1" and group 3 "Hello <b>world</b>".
               Regex blockPattern = new Regex("(?is)<(p|div|li|section|article|blockquote|figcaption|h[1-6]|tr|td|th)[^>]*(?:id|name)=['\"]([^'\"]+)['\"][^>]*>(.*?)</\\1>");
               Regex linkPattern = new Regex("(?is)<a[^>]*(?:id|name)=['\"]([^'\"]+)['\"][^>]*>(.*?)</a>");
               Iterator blockMatches = blockPattern.findAll(text, 0).iterator();
               while (blockMatches.hasNext()) {
                  MatchResult match = (MatchResult) blockMatches.next();
                  // Tags are stripped and whitespace runs collapsed, so the example above yields
                  // id "c1" and label "Hello world"; matches with a blank id or blank text are
                  // dropped.
                  String id = StringsKt.trim((CharSequence) match.getGroupValues().get(2)).toString();
                  String plain = TextNormalizer.stripHtml(match.getGroupValues().get(3));
                  Pattern pattern = Pattern.compile("\\s+");
                  String collapsed = pattern.matcher(plain).replaceAll(" ");
                  String label = StringsKt.trim((CharSequence) collapsed).toString();
                  if (!StringsKt.isBlank(id) && !StringsKt.isBlank(label)) {
                     // The label is stored three ways: cut to 60 characters, cut to 180
                     // characters, and whole; the id is passed both as the first and the fourth
                     // argument.
                     list.add(new HtmlAnchor(id, StringsKt.take(label, 60), StringsKt.take(label, 180), id, label));
                  }
               }
               // Link anchors are collected after block anchors, so when both carry the same id
               // the deduplication below keeps the block version.
               Iterator linkMatches = linkPattern.findAll(text, 0).iterator();
               while (linkMatches.hasNext()) {
                  MatchResult match = (MatchResult) linkMatches.next();
                  String id = StringsKt.trim((CharSequence) match.getGroupValues().get(1)).toString();
                  String plain = TextNormalizer.stripHtml(match.getGroupValues().get(2));
                  Pattern pattern = Pattern.compile("\\s+");
                  String collapsed = pattern.matcher(plain).replaceAll(" ");
                  String label = StringsKt.trim((CharSequence) collapsed).toString();
                  if (!StringsKt.isBlank(id) && !StringsKt.isBlank(label)) {
                     list.add(new HtmlAnchor(id, StringsKt.take(label, 60), StringsKt.take(label, 180), id, label));
                  }
               }
               // keep only the first anchor per dom id (or id when there is none)
               HashSet seen = new HashSet<>();
               ArrayList unique = new ArrayList<>();
               int size = list.size();
               int index = 0;
               while (index < size) {
                  Object item = list.get(index);
                  index++;
                  HtmlAnchor anchor = (HtmlAnchor) item;
                  String key = anchor.domId;
                  if (key == null) {
                     key = anchor.id;
                  }
                  // HashSet.add returns false for a key already seen, so later duplicates are
                  // skipped while the list order is kept.
                  if (seen.add(key)) {
                     unique.add(item);
                  }
               }
               builder.addAll(unique);
               // If no element had a usable id, the whole stripped text becomes one synthetic
               // anchor with id html-fallback-1 and a null fourth argument, so deduplication and
               // matching still have an entry to work with.
               if (builder.isEmpty()) {
                  String plain = StringsKt.trim((CharSequence) TextNormalizer.stripHtml(text)).toString();
                  if (!StringsKt.isBlank(plain)) {
                     String label = StringsKt.take(plain, 60);
                     String title = StringsKt.isBlank(label) ? "\u0645\u062a\u0646 \u06a9\u062a\u0627\u0628" : label;
                     String snippet = StringsKt.take(plain, 180);
                     builder.add(new HtmlAnchor("html-fallback-1", title, snippet, null, plain));
                  }
               }
               // When normalizedHtml is blank, results stays the empty list, and the filter below
               // then returns nothing.
               results = CollectionsKt.build(builder);
            }
            // The HTML path filters with matcher mode 0 and maps with mapper mode 1, while the
            // extractedAnchors path uses 1 and 2.
            Sequence filtered = SequencesKt.filter(CollectionsKt.asSequence(results), new AnchorMatcher(normalizer, normalized, 0));
            return SequencesKt.toList(SequencesKt.map(filtered, new SearchHitMapper(1)));
         }
      }
      return results;
   }

   /**
    * Default-argument bridge: mask bit 0x4 nulls chapterIndex, 0x10 nulls chapterHref and 0x200
    * nulls highlightText before delegating. Every call in this class passes 4 or 516 (0x200|0x4),
    * so chapterIndex always arrives as null.
    */
   public static void applyLocationDefaults(ReaderViewModel viewModel, Integer toPage, Integer chapterIndex, String chapterId, String chapterHref, String anchorId, String anchorHref, TocEntry tocEntry, boolean shouldScroll, String highlightText, int mask) {
      viewModel.applyLocation(toPage, (mask & 4) != 0 ? null : chapterIndex, chapterId, (mask & 0x10) != 0 ? null : chapterHref,
            anchorId, anchorHref, tocEntry, shouldScroll, (mask & 0x200) != 0 ? null : highlightText);
   }

   /**
    * Stores the untrimmed query, cancels any running search, then clears the query for blank
    * input, clears suggestions for one-character input, or starts a new search in mode 1.
    */
   public final void updateQuery(String query) {
      String trimmed = StringsKt.trim((CharSequence) query).toString();
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      // Retry pattern used throughout: read the snapshot, build a copy from it, and retry if
      // another writer changed the value in between. In the masks, bit n of the first mask stands
      // for the n-th value after the source state, and the second mask continues at value 32; here
      // -129 clears only bit 7, so only the query value is replaced.
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, query, null, 0L, null, 0L, false, 0, 0, 0, false,
            false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null,
            0, 0, false, 0L, null, null, false, null, null, null, -129, 4095)));

      Job job = this.searchJob;
      if (job != null) {
         job.cancel((CancellationException) null);
      }

      // Blank input goes through clearPending, which also empties the stored query and suggestions
      // and bumps pagesGen.
      if (StringsKt.isBlank(trimmed)) {
         this.clearPending();
         return;
      }

      // A single character keeps the stored query but replaces the suggestions list (value 8, mask
      // -257) with an empty list, without starting a search.
      if (trimmed.length() < 2) {
         Object value;
         while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
               ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, CollectionsKt.emptyList(), 0L, null, 0L,
               false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false,
               null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -257, 4095))) {}
         return;
      }

      // The job is stored before it runs so the next keystroke can cancel it; trimmed text drives
      // the search, and the raw query is passed alongside it.
      this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
            new UpdateListSuspend(this, trimmed, query, null, 1));
   }

   /**
    * Replaces bookId, chapters, anchors and the current chapter (mask -6029313 clears bits 18, 19,
    * 20 and 22). The current chapter is kept when its id is still in the new list; otherwise the
    * first chapter is used, or null for an empty list.
    */
   public final void setBook(String bookId, List chapters, List anchors) {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      TocEntry nextChapter;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
         nextChapter = current.currentChapter;
         if (nextChapter != null) {
            // keep the current chapter only while it is still part of the new chapter list
            boolean stillPresent = false;
            for (Object chapter : chapters) {
               if (Objects.equals(((TocEntry) chapter).id, nextChapter.id)) {
                  stillPresent = true;
                  break;
               }
            }
            if (!stillPresent) {
               nextChapter = null;
            }
         }
         if (nextChapter == null) {
            nextChapter = (TocEntry) CollectionsKt.firstOrNull(chapters);
         }
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false,
            false, bookId, chapters, anchors, null, nextChapter, null, null, false, null, 0L, false, null, null, null, null,
            null, 0, 0, false, 0L, null, null, false, null, null, null, -6029313, 4095)));
   }

   /**
    * Replaces only the entries list (value 21, mask -2097153) and leaves every other field as it
    * is.
    */
   public final void setEntries(List entries) {
      MutableStateFlow stateFlow;
      Object expected;
      do {
         stateFlow = this._state;
      } while (!stateFlow.compareAndSet(expected = stateFlow.getValue(),
            ReaderState.copy$default((ReaderState) expected, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0,
            0, false, false, null, null, null, entries, null, null, null, false, null, 0L, false, null, null, null,
            null, null, 0, 0, false, 0L, null, null, false, null, null, null, -2097153, 4095)));
   }

   /**
    * Sets value 2 to null, the same slot that applyLocation fills with the section title (mask -5
    * clears bit 2).
    */
   public final void resetResults() {
      MutableStateFlow stateFlow;
      Object expected;
      do {
         stateFlow = this._state;
      } while (!stateFlow.compareAndSet(expected = stateFlow.getValue(),
            ReaderState.copy$default((ReaderState) expected, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0,
            0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null,
            null, null, 0, 0, false, 0L, null, null, false, null, null, null, -5, 4095)));
   }

   /**
    * Clamps the count to at least 1 and the page into 1..count before storing a new
    * PaginationRequest. Example: page 9 with spreadCount 4 stores (4, 4), and spreadCount 0 stores
    * page 1 of 1.
    */
   public final void setPosition(int page, int spreadCount) {
      int safeSpreadCount = spreadCount > 1 ? spreadCount : (spreadCount < 1 ? 1 : spreadCount);
      int safePage = RangesKt.coerceIn(page, 1, safeSpreadCount < 1 ? 1 : safeSpreadCount);
      int safeCount = safeSpreadCount < 1 ? 1 : safeSpreadCount;
      PaginationRequest request = new PaginationRequest(safePage, safeCount);
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState update;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         update = (ReaderState) expected;
         // An equal request leaves the snapshot object unchanged, so compareAndSet succeeds
         // without producing a new state.
         if (!Objects.equals(update.pagination, request)) {
            update = ReaderState.copy$default(update, request, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0,
                  false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
                  null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -2, 4095);
         }
      } while (!stateFlow.compareAndSet(expected, update));
   }

   /**
    * Besides the title (value 5), mask -4129 also replaces value 12 with false, and the second
    * mask 2303 replaces values 40 to 42 with false, null and null. This only happens when the
    * title actually differs.
    */
   public final void setTitle(String title) {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState update;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         update = (ReaderState) expected;
         if (!Objects.equals(update.title, title)) {
            update = ReaderState.copy$default(update, null, null, null, null, null, title, false, null, null, 0L, null, 0L, false, 0, 0, 0,
                  false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
                  null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -4129, 2303);
         }
      } while (!stateFlow.compareAndSet(expected, update));
   }

   /**
    * Stores html, baseUrl and the reset flag, clears value 10 (the chapter slot applyLocation
    * writes) and increments pagesGen (mask -3161 clears bits 3, 4, 6, 10 and 11).
    */
   public final void loadHtml(String html, String baseUrl, boolean reset) {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, html, baseUrl, null, reset, null, null, 0L, null, current.pagesGen + 1L, false, 0, 0, 0,
            false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null,
            null, 0, 0, false, 0L, null, null, false, null, null, null, -3161, 4095)));

      // Runs after the new HTML is stored, so a query typed before loading is searched against the
      // new content.
      this.applyPendingQuery();
   }

   /**
    * Fire-and-forget: the job is not kept, so overlapping calls are not cancelled and may run
    * concurrently.
    */
   public final void applySettings(ReaderController settings) {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new ReaderSuspendLambda(this.repository, settings, null, 19));
   }

   /**
    * Central navigation writer. Cleans the inputs, clamps the page against the current page count,
    * and in one atomic update stores pagination, chapter, anchor, scroll and highlight targets. It
    * also resets the resume-related values 12, 28, 29, 30 and 43, so a jump replaces any pending
    * locator or progress restore.
    */
   public final void applyLocation(Integer toPage, Integer chapterIndex, String chapterId, String chapterHref, String anchorId, String anchorHref, TocEntry tocEntry, boolean shouldScroll, String highlightText) {
      String validAnchor = null;
      // chapterId becomes the anchor value (value 23) only when it is non-blank after trimming.
      if (chapterId != null) {
         String trimmed = StringsKt.trim((CharSequence) chapterId).toString();
         if (!StringsKt.isBlank(trimmed)) {
            validAnchor = trimmed;
         }
      }

      String validChapter = null;
      // chapterHref becomes the chapter value (value 10) only when it is at least two characters
      // after trimming; shorter values are stored as null.
      if (chapterHref != null) {
         String trimmed = StringsKt.trim((CharSequence) chapterHref).toString();
         if (trimmed.length() >= 2) {
            validChapter = trimmed;
         }
      }

      MutableStateFlow stateFlow = this._state;
      int total;
      // With no chapterIndex, the page count of the current pagination bounds the page; a count
      // below 1 is raised to 1.
      if (chapterIndex != null) {
         total = chapterIndex;
      } else {
         total = ((ReaderState) stateFlow.getValue()).pagination.pageCount;
      }
      if (total < 1) {
         total = 1;
      }

      Integer safePage;
      if (toPage != null) {
         // Example: toPage 250 with 120 pages stores 120, and toPage 0 stores 1. A null toPage
         // keeps the current page, and the 18-second deadline below is 0.
         safePage = RangesKt.coerceIn(toPage.intValue(), 1, total);
      } else {
         safePage = null;
      }

      Object expected;
      ReaderState current;
      long pagesGen;
      String highlight;
      String scrollTarget;
      long deadline;
      PaginationRequest request;
      Integer pendingPage;
      String currentAnchorId;
      String sectionTitle;
      TocEntry chapter;
      int pageIndex;
      int pageCount;
      int pageStep;
      long prefetchGen;
      // total and safePage were computed from an earlier read; this loop re-reads the state on
      // each retry so the remaining fields come from the snapshot that compareAndSet will check.
      do {
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
         String previousChapter = current.currentChapterId;
         pagesGen = current.pagesGen;
         // pagesGen moves forward only when the cleaned chapter value differs from the stored
         // currentChapterId, including changes to or from null.
         if (!Objects.equals(validChapter, previousChapter)) {
            pagesGen += 1L;
         }
         highlight = null;
         if (highlightText != null) {
            String trimmed = StringsKt.trim((CharSequence) highlightText).toString();
            if (!StringsKt.isBlank(trimmed)) {
               highlight = trimmed;
            }
         }
         // Scroll to the cleaned chapterId when present, otherwise to the raw anchorId, which may
         // itself be null.
         scrollTarget = validAnchor == null ? anchorId : validAnchor;
         // a jump to an explicit page stays pending for 18 seconds
         deadline = safePage != null ? System.currentTimeMillis() + 18000L : 0L;
         if (safePage != null) {
            request = new PaginationRequest(safePage.intValue(), total);
         } else {
            request = new PaginationRequest(current.pagination.page, total);
         }
         // pendingPage takes the explicit page, or keeps the current visiblePage when no page was
         // given.
         pendingPage = safePage == null ? current.visiblePage : safePage;
         currentAnchorId = anchorId == null ? current.currentAnchorId : anchorId;
         sectionTitle = anchorHref == null ? current.sectionTitle : anchorHref;
         chapter = tocEntry == null ? current.currentChapter : tocEntry;
         if (safePage != null) {
            // pageIndex is zero-based, so page 1 maps to index 0; with an explicit page, pageCount
            // becomes total and pageStep resets to 1.
            pageIndex = safePage.intValue() - 1;
            if (pageIndex < 0) {
               pageIndex = 0;
            }
         } else {
            pageIndex = current.pageIndex;
         }
         pageCount = safePage != null ? total : current.pageCount;
         pageStep = safePage != null ? 1 : current.pageStep;
         // prefetchGen is incremented on every call, even when nothing else changes.
         prefetchGen = current.prefetchGen + 1L;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, request, null, sectionTitle, null, null, null, false, null, null, 0L, validChapter, pagesGen, false,
            pageIndex, pageCount, pageStep, false, false, null, null, null, null, chapter, validAnchor, scrollTarget, shouldScroll,
            safePage, deadline, false, null, null, null, currentAnchorId, pendingPage, 0, 0, false, prefetchGen, null, highlight,
            false, null, null, null, -2143419400, 1884)));

      if (validChapter != null) {
         StringsKt.isBlank(validChapter);
      }
   }

   /**
    * Mask -41943041 clears bits 23 and 25, so value 23 (the anchor slot) is set to null while
    * shouldScroll is rewritten with its own current value.
    */
   public final void resetState() {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false,
            false, null, null, null, null, null, null, null, current.shouldScroll, null, 0L, false, null, null, null, null, null,
            0, 0, false, 0L, null, null, false, null, null, null, -41943041, 4095)));
   }

   /**
    * Clears navigation targets rather than the query text: values 1 and 23 to 30 (mask
    * -2139095043), plus the highlight at value 39 and the locator at value 43 (second mask 1919).
    */
   public final void clearQuery() {
      MutableStateFlow stateFlow;
      Object expected;
      do {
         stateFlow = this._state;
      } while (!stateFlow.compareAndSet(expected = stateFlow.getValue(),
            ReaderState.copy$default((ReaderState) expected, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0,
            0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null,
            null, null, 0, 0, false, 0L, null, null, false, null, null, null, -2139095043, 1919)));
   }

   /**
    * Cancels the running search, then empties the query and suggestions (values 7 and 8, mask
    * -385), and bumps pagesGen through bumpVersion.
    */
   public final void clearPending() {
      Job job = this.searchJob;
      if (job != null) {
         job.cancel((CancellationException) null);
      }

      MutableStateFlow stateFlow;
      Object expected;
      do {
         stateFlow = this._state;
      } while (!stateFlow.compareAndSet(expected = stateFlow.getValue(),
            ReaderState.copy$default((ReaderState) expected, null, null, null, null, null, null, false, "", CollectionsKt.emptyList(), 0L, null, 0L,
            false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
            null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -385, 4095)));

      this.bumpVersion();
   }

   /**
    * Increments pagesGen and also sets value 10 (the chapter slot) to null, because mask -3073
    * clears bits 10 and 11.
    */
   public final void bumpVersion() {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, null, current.pagesGen + 1L, false, 0, 0, 0,
            false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null,
            null, 0, 0, false, 0L, null, null, false, null, null, null, -3073, 4095)));
   }

   /**
    * Acts only when pendingPage equals page. It then clears the anchor, scroll target,
    * shouldScroll, pending page and deadline (values 23 to 27) and the highlight (value 39),
    * leaving the rest alone.
    */
   public final void clearHighlight(int page) {
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState update;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         update = (ReaderState) expected;
         Integer highlightPage = update.pendingPage;
         if (highlightPage != null && highlightPage.intValue() == page) {
            int currentPage = update.pagination.page;
            update = ReaderState.copy$default(update, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0,
                  false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
                  null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -260046849, 3967);
         }
      } while (!stateFlow.compareAndSet(expected, update));
   }

   /**
    * Walks the chapters from the end and returns the last one whose start page is at or before
    * absPage. Example: starts 1, 15 and 40 with absPage 20 give the chapter starting at 15;
    * chapters without a pageNumber are skipped, and the result is null before the first start.
    */
   public final TocEntry findChapterAt(int absPage) {
      List chapters = ((ReaderState) this._state.getValue()).chapters;
      ListIterator iterator = chapters.listIterator(chapters.size());
      while (iterator.hasPrevious()) {
         TocEntry chapter = (TocEntry) iterator.previous();
         Integer pageStart = chapter.pageNumber;
         if (pageStart != null && pageStart.intValue() <= absPage) {
            return chapter;
         }
      }
      return null;
   }

   /**
    * Trims the target and returns the first anchor in allAnchors whose id, anchorId or href equals
    * it or whose canonicalId contains it; null or blank input returns null without searching.
    */
   public final AnchorEntry findAnchor(String targetId) {
      if (targetId != null) {
         String trimmed = StringsKt.trim((CharSequence) targetId).toString();
         if (!StringsKt.isBlank(trimmed)) {
            for (Object item : ((ReaderState) this._state.getValue()).allAnchors) {
               AnchorEntry anchor = (AnchorEntry) item;
               if (Objects.equals(anchor.id, trimmed) || Objects.equals(anchor.anchorId, trimmed)
                     || Objects.equals(anchor.href, trimmed) || anchor.canonicalId.contains(trimmed)) {
                  return anchor;
               }
            }
            return null;
         }
      }
      return null;
   }

   public final StateFlow getPageFlow() {
      return this.pageFlow;
   }

   public final StateFlow getState() {
      return this.state;
   }

   /**
    * Resolves a chapter id to a highlight, an anchor, a page range and a scroll target, then
    * navigates there with scrolling on. An id that is not in the chapter list does nothing.
    */
   public final void selectChapter(String chapterId) {
      MutableStateFlow stateFlow = this._state;
      TocEntry chapter = null;
      for (Object item : ((ReaderState) stateFlow.getValue()).chapters) {
         if (Objects.equals(((TocEntry) item).id, chapterId)) {
            chapter = (TocEntry) item;
            break;
         }
      }
      if (chapter == null) {
         return;
      }

      Integer pageStart = chapter.pageNumber;
      String id = chapter.id;
      List highlights = ((ReaderState) stateFlow.getValue()).highlights;
      HighlightEntry highlight = null;
      if (!highlights.isEmpty()) {
         // match by spine position first, then by normalized title, then by anchor id
         int spineIndex = chapter.order + 1;
         for (Object item : highlights) {
            // Spine positions are one-based relative to order, so chapter order 0 pairs with
            // spineIndex 1.
            if (((HighlightEntry) item).spineIndex == spineIndex) {
               highlight = (HighlightEntry) item;
               break;
            }
         }
         if (highlight == null) {
            for (Object item : highlights) {
               // Both sides are trimmed and whitespace runs collapsed before the exact comparison,
               // so "Part\n  One" matches the title "Part One".
               String text = StringsKt.trim((CharSequence) ((HighlightEntry) item).text).toString();
               Pattern pattern = Pattern.compile("\\s+");
               String collapsedText = pattern.matcher(text).replaceAll(" ");
               String title = StringsKt.trim((CharSequence) chapter.title).toString();
               Pattern titlePattern = Pattern.compile("\\s+");
               String collapsedTitle = titlePattern.matcher(title).replaceAll(" ");
               if (collapsedText.equals(collapsedTitle)) {
                  highlight = (HighlightEntry) item;
                  break;
               }
            }
            if (highlight == null) {
               for (Object item : highlights) {
                  if (Objects.equals(((HighlightEntry) item).anchorId, id)) {
                     highlight = (HighlightEntry) item;
                     break;
                  }
               }
            }
         }
      }

      String domId;
      // A highlight's domId is used only when it is non-blank.
      if (highlight == null || StringsKt.isBlank(domId = highlight.domId)) {
         domId = null;
      }

      AnchorEntry anchor = null;
      if (domId != null) {
         for (Object item : ((ReaderState) stateFlow.getValue()).allAnchors) {
            AnchorEntry candidate = (AnchorEntry) item;
            if (Objects.equals(candidate.id, domId) || Objects.equals(candidate.anchorId, domId)
                  || Objects.equals(candidate.href, domId) || candidate.canonicalId.contains(domId)) {
               anchor = candidate;
               break;
            }
         }
      }
      // Without a domId match, the first anchor belonging to this chapter is used instead.
      if (anchor == null) {
         for (Object item : ((ReaderState) stateFlow.getValue()).allAnchors) {
            if (Objects.equals(((AnchorEntry) item).chapterId, id)) {
               anchor = (AnchorEntry) item;
               break;
            }
         }
      }

      List allAnchors = ((ReaderState) stateFlow.getValue()).allAnchors;
      String rangeId;
      // The range is computed for the anchor's id, or for the domId when there is no anchor or it
      // has no id.
      if (anchor == null || (rangeId = anchor.id) == null) {
         rangeId = domId;
      }
      RangeResult range = AnchorRanges.rangeOf(allAnchors, rangeId);
      boolean hasCfi = false; // KBF TOC entries carry no EPUB CFI data
      if (hasCfi) {
         if (pageStart == null) {
            pageStart = anchor != null ? anchor.pageStart : null;
            if (pageStart == null) {
               pageStart = highlight != null ? highlight.pageStart : null;
            }
         }
      } else {
         // Because hasCfi is false, the page comes from the anchor's pageStart first, then the
         // highlight's pageStart, and otherwise stays as the chapter's pageNumber.
         Integer anchorPage;
         if (anchor == null || (anchorPage = anchor.pageStart) == null) {
            anchorPage = highlight != null ? highlight.pageStart : null;
            if (anchorPage != null) {
               pageStart = anchorPage;
            }
         } else {
            pageStart = anchorPage;
         }
      }

      Object expected;
      ReaderState current;
      // Second mask 4083 clears bits 2 and 3, so only chapterPageStart and chapterPageEnd (values
      // 34 and 35) change: taken from the range when an anchor was found, otherwise rewritten with
      // their current values.
      do {
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false,
            false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null,
            anchor != null ? range.pageStart : current.chapterPageStart, anchor != null ? range.pageEnd : current.chapterPageEnd,
            false, 0L, null, null, false, null, null, null, -1, 4083)));

      String firstId = null;
      // Picks the first non-blank of the chapter's fragment, href and id as the last-resort scroll
      // target.
      for (Object item : Arrays.asList(chapter.fragment, chapter.href, id)) {
         String candidate = (String) item;
         if (candidate != null && !StringsKt.isBlank(candidate)) {
            firstId = candidate;
            break;
         }
      }

      String target;
      if (hasCfi) {
         if (firstId == null) {
            target = anchor != null ? anchor.id : null;
            if (target == null) {
               target = domId;
            }
         } else {
            target = firstId;
         }
      } else if (anchor == null || (target = anchor.id) == null) {
         target = domId != null ? domId : firstId;
      }

      String title = chapter.title;
      // Passes the target as both chapterId and anchorId and the chapter title as both chapterHref
      // and anchorHref, with the chapter's locatorJson as highlightText; the title therefore
      // becomes the chapter value only when it has at least two characters.
      applyLocationDefaults(this, pageStart, null, target, title, target, title, chapter, true, chapter.locatorJson, 4);
   }

   /**
    * Runs the same loader as loadBook on the IO dispatcher, but leaves loadJob untouched, so it
    * neither cancels nor can be cancelled by a later load.
    */
   public final void preloadBook(String bookId, boolean forceReload, boolean keepPosition, byte[] content) {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new LoadChaptersSuspend(this, bookId, forceReload, keepPosition, content, null));
   }

   /**
    * Cancels any previous load before starting, so only the newest request keeps running.
    */
   public final void loadBook(String bookId, boolean forceReload, boolean keepPosition, byte[] content) {
      Job job = this.loadJob;
      if (job != null) {
         job.cancel((CancellationException) null);
      }
      this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new LoadChaptersSuspend(this, bookId, forceReload, keepPosition, content, null));
   }

   /**
    * Acts only while hasPendingRestoration is false. It then writes true into value 12 and false
    * into value 17 (mask -135169) before restoring.
    */
   public final void restorePosition() {
      MutableStateFlow stateFlow = this._state;
      if (!((ReaderState) stateFlow.getValue()).hasPendingRestoration) {
         ResumeState resume = ((ReaderState) stateFlow.getValue()).resumeState;
         Object value;
         while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
               ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, null, 0L, null, 0L, true, 0,
               0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
               null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -135169, 4095))) {}
         // A non-blank saved locator takes priority; the saved progress percentage is used only
         // without one.
         if (resume != null) {
            String locator = resume.locatorJson;
            if (locator != null && !StringsKt.isBlank(locator)) {
               this.restoreLocator(locator);
               return;
            }
            this.setProgress(resume.progress);
         }
      }
   }

   /**
    * Resolves a link or search target to a location and returns whether any navigation was
    * applied. It tries a known anchor first, then a page from the arguments or from locator JSON,
    * then the href against the book's anchors and chapters; it returns false only when href, page
    * and locator are all missing or blank.
    */
   public final boolean navigateToTarget(Integer page, String targetId, String href, String searchText, String locatorJson) {
      String linkHref = href;
      // targetId is tried first, and href is used as a second key only when targetId finds
      // nothing.
      AnchorEntry anchor = this.findAnchor(targetId);
      if (anchor == null) {
         anchor = this.findAnchor(href);
      }
      MutableStateFlow stateFlow = this._state;
      if (anchor != null) {
         // The matched anchor's page range is stored in chapterPageStart and chapterPageEnd before
         // navigating.
         RangeResult range = AnchorRanges.rangeOf(((ReaderState) stateFlow.getValue()).allAnchors, anchor.id);
         Object value;
         while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
               ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0,
               0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
               null, null, null, range.pageStart, range.pageEnd, false, 0L, null, null, false, null, null, null, -1, 4083))) {}
         // The anchor's own page wins, and the caller's page is used only when the anchor has
         // none.
         Integer anchorPage = anchor.pageStart;
         if (anchorPage == null) {
            anchorPage = page;
         }
         String anchorId = anchor.id;
         String anchorTitle = anchor.title;
         String anchorChapterId = anchor.chapterId;
         TocEntry chapter = null;
         if (anchorChapterId != null) {
            for (Object item : ((ReaderState) stateFlow.getValue()).chapters) {
               if (Objects.equals(((TocEntry) item).id, anchorChapterId)) {
                  chapter = (TocEntry) item;
                  break;
               }
            }
         }
         // searchText is passed as chapterHref here, so it becomes the chapter value only if it is
         // at least two characters after trimming.
         applyLocationDefaults(this, anchorPage, null, anchorId, searchText, anchorId, anchorTitle, chapter, true, locatorJson, 4);
         return true;
      }

      if (href == null || StringsKt.isBlank(href)) {
         linkHref = null;
      }

      Integer locatorPage = null;
      // Reads a page number from the locator JSON by trying positive page fields, then zero-based
      // index fields, then a page number embedded in the href.
      if (locatorJson != null && !StringsKt.isBlank(locatorJson)) {
         Integer parsed;
         try {
            JSONObject object = new JSONObject(locatorJson);
            Integer number = null;
            // optInt returns 0 for a missing or non-numeric key, so only a positive value counts,
            // and the first key in this order wins.
            for (String key : Arrays.asList("sourcePageNumber", "source_page_number", "pageNumber", "page", "realPage")) {
               int candidate = object.optInt(key, 0);
               if (candidate > 0) {
                  number = candidate;
                  break;
               }
            }
            if (number != null) {
               parsed = number.intValue();
            } else {
               Integer pageIndex = null;
               // Index fields are zero-based: sourcePageIndex 4 yields page 5, and the default of
               // -1 marks a missing key.
               for (String key : Arrays.asList("sourcePageIndex", "source_page_index")) {
                  int candidate = object.optInt(key, -1);
                  if (candidate >= 0) {
                     pageIndex = candidate;
                     break;
                  }
               }
               if (pageIndex != null) {
                  parsed = pageIndex.intValue() + 1;
               } else {
                  // optString returns an empty string for a missing href, which cannot match.
                  // Example: "content-page-0012.xhtml" yields 12.
                  String hrefValue = object.optString("href");
                  Pattern pattern = Pattern.compile("content-page-(\\d{4})\\.xhtml");
                  Matcher matcher = pattern.matcher(hrefValue);
                  if (matcher.find(0)) {
                     String digits = matcher.group(1);
                     if (digits != null) {
                        parsed = StringsKt.toIntOrNull(digits);
                     } else {
                        parsed = null;
                     }
                  } else {
                     parsed = null;
                  }
               }
            }
         } catch (Throwable e) {
            // Any failure while parsing, including malformed JSON, leaves no locator page instead
            // of throwing.
            parsed = null;
         }
         locatorPage = parsed;
      }

      Integer targetPage;
      // A caller page only counts when positive; otherwise the locator page is used.
      if (page != null) {
         if (page.intValue() > 0) {
            targetPage = page;
         } else {
            targetPage = null;
         }
         if (targetPage == null) {
            targetPage = locatorPage;
         }
      } else {
         targetPage = locatorPage;
      }

      if (linkHref == null && targetPage == null && (locatorJson == null || StringsKt.isBlank(locatorJson))) {
         return false;
      }

      // The href is treated as known when it equals a ChapterRef anchor or matches an entry in
      // allAnchors.
      if (linkHref != null) {
         boolean knownAnchor = false;
         for (Object item : ((ReaderState) stateFlow.getValue()).anchors) {
            if (Objects.equals(((ChapterRef) item).anchor, linkHref)) {
               knownAnchor = true;
               break;
            }
         }
         boolean knownTarget = false;
         for (Object item : ((ReaderState) stateFlow.getValue()).allAnchors) {
            AnchorEntry candidate = (AnchorEntry) item;
            if (Objects.equals(candidate.id, linkHref) || Objects.equals(candidate.anchorId, linkHref)
                  || Objects.equals(candidate.href, linkHref) || candidate.canonicalId.contains(linkHref)) {
               knownTarget = true;
               break;
            }
         }

         if (knownAnchor || knownTarget) {
            TocEntry matchedChapter = null;
            for (Object item : ((ReaderState) stateFlow.getValue()).chapters) {
               TocEntry candidate = (TocEntry) item;
               if (Objects.equals(candidate.id, linkHref) || Objects.equals(candidate.href, linkHref)
                     || Objects.equals(candidate.fragment, linkHref)) {
                  matchedChapter = candidate;
                  break;
               }
            }
            // With a page or locator available, navigate directly, falling back to the matched
            // chapter's start page and leaving anchorId null.
            if (locatorJson != null && !StringsKt.isBlank(locatorJson) || targetPage != null) {
               if (targetPage == null) {
                  targetPage = matchedChapter != null ? matchedChapter.pageNumber : null;
               }
               String chapterTitle = matchedChapter != null ? matchedChapter.title : null;
               applyLocationDefaults(this, targetPage, null, linkHref, searchText, null, chapterTitle, matchedChapter, true, locatorJson, 4);
               return true;
            }

            // Without a page, the trimmed href is resolved through the book's anchor refs and
            // allAnchors to find a page, a range and a chapter.
            String trimmedHref = StringsKt.trim((CharSequence) linkHref).toString();
            if (!StringsKt.isBlank(trimmedHref)) {
               ChapterRef bookAnchor = null;
               for (Object item : ((ReaderState) stateFlow.getValue()).anchors) {
                  if (Objects.equals(((ChapterRef) item).anchor, trimmedHref)) {
                     bookAnchor = (ChapterRef) item;
                     break;
                  }
               }
               String bookAnchorChapterId;
               TocEntry anchorChapter = null;
               if (bookAnchor != null && (bookAnchorChapterId = bookAnchor.id) != null) {
                  for (Object item : ((ReaderState) stateFlow.getValue()).chapters) {
                     if (Objects.equals(((TocEntry) item).id, bookAnchorChapterId)) {
                        anchorChapter = (TocEntry) item;
                        break;
                     }
                  }
               }
               AnchorEntry entry = null;
               for (Object item : ((ReaderState) stateFlow.getValue()).allAnchors) {
                  AnchorEntry candidate = (AnchorEntry) item;
                  if (Objects.equals(candidate.id, trimmedHref) || Objects.equals(candidate.anchorId, trimmedHref)
                        || Objects.equals(candidate.href, trimmedHref) || candidate.canonicalId.contains(trimmedHref)) {
                     entry = candidate;
                     break;
                  }
               }
               // Nothing is applied when neither lookup matched, yet the method still returns true
               // below.
               if (bookAnchor != null || entry != null) {
                  RangeResult range = AnchorRanges.rangeOf(((ReaderState) stateFlow.getValue()).allAnchors, entry != null ? entry.id : null);
                  Integer entryPage;
                  if (entry == null || (entryPage = entry.pageStart) == null) {
                     entryPage = anchorChapter != null ? anchorChapter.pageNumber : null;
                  }
                  Object expected;
                  ReaderState current;
                  do {
                     expected = stateFlow.getValue();
                     current = (ReaderState) expected;
                  } while (!stateFlow.compareAndSet(expected,
                        ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false,
                        0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false,
                        null, null, null, null, null, entry != null ? range.pageStart : current.chapterPageStart,
                        entry != null ? range.pageEnd : current.chapterPageEnd,
                        false, 0L, null, null, false, null, null, null, -1, 4083)));
                  String entryTarget;
                  if (entry == null || (entryTarget = entry.id) == null) {
                     entryTarget = trimmedHref;
                  }
                  String entryId = entry != null ? entry.id : null;
                  String entryTitle;
                  if (entry == null || (entryTitle = entry.title) == null) {
                     entryTitle = anchorChapter != null ? anchorChapter.title : null;
                  }
                  TocEntry targetChapter = anchorChapter;
                  if (entry != null) {
                     String entryChapterId = entry.chapterId;
                     if (entryChapterId != null) {
                        TocEntry found = null;
                        for (Object item : ((ReaderState) stateFlow.getValue()).chapters) {
                           if (Objects.equals(((TocEntry) item).id, entryChapterId)) {
                              found = (TocEntry) item;
                              break;
                           }
                        }
                        targetChapter = found != null ? found : anchorChapter;
                     }
                  }
                  // Mask 516 also nulls highlightText, and scrolling is requested only when no
                  // allAnchors entry matched.
                  applyLocationDefaults(this, entryPage, null, entryTarget, null, entryId, entryTitle, targetChapter, entry == null, null, 516);
               }
            }
            // Search text of at least two characters is stored as the selection, which also bumps
            // pagesGen.
            if (searchText != null) {
               String trimmedText = StringsKt.trim((CharSequence) searchText).toString();
               if (trimmedText.length() >= 2) {
                  this.setSelection(trimmedText);
               }
            }
            return true;
         }
      }

      // Final fallback: navigate with whatever page, href and locator were found, leaving the
      // chapter and anchor unresolved.
      applyLocationDefaults(this, targetPage, null, linkHref, searchText, null, null, null, true, locatorJson, 4);
      return true;
   }

   /**
    * A stored pendingSearch of at least two trimmed characters is re-run through updateQuery; a
    * shorter non-blank one cancels the search and empties the suggestions, and a blank one does
    * nothing.
    */
   public final void applyPendingQuery() {
      MutableStateFlow stateFlow = this._state;
      String pendingSearch = ((ReaderState) stateFlow.getValue()).pendingSearch;
      if (!StringsKt.isBlank(pendingSearch)) {
         if (StringsKt.trim((CharSequence) pendingSearch).toString().length() >= 2) {
            this.updateQuery(pendingSearch);
            return;
         }
         Job job = this.searchJob;
         if (job != null) {
            job.cancel((CancellationException) null);
         }
         Object value;
         while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
               ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, CollectionsKt.emptyList(), 0L, null, 0L, false,
               0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null,
               null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -257, 4095))) {}
      }
   }

   /**
    * Unlike updateQuery, this always increments suggestionsGen (values 7 to 9, mask -897). It
    * keeps the current suggestions for queries of two or more characters, empties them otherwise,
    * and then starts a search in mode 0.
    */
   public final void submitQuery(String query) {
      String trimmed = StringsKt.trim((CharSequence) query).toString();
      Job job = this.searchJob;
      if (job != null) {
         job.cancel((CancellationException) null);
      }

      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      List suggestions;
      long suggestionsGen;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
         suggestions = trimmed.length() < 2 ? CollectionsKt.emptyList() : current.suggestions;
         suggestionsGen = 1L + current.suggestionsGen;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, query, suggestions, suggestionsGen, null, 0L, false, 0, 0, 0, false,
            false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null,
            0, 0, false, 0L, null, null, false, null, null, null, -897, 4095)));

      if (trimmed.length() >= 2) {
         this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
               new UpdateListSuspend(this, trimmed, query, null, 0));
      }
   }

   /**
    * Ignored unless resume data exists and the locator is non-blank. It writes true into value 28,
    * clears the percent at value 29 and stores the trimmed locator at value 43 (second mask 2047).
    */
   public final void restoreLocator(String locatorJson) {
      MutableStateFlow stateFlow = this._state;
      if (((ReaderState) stateFlow.getValue()).resumeState != null) {
         String trimmed = StringsKt.trim((CharSequence) locatorJson).toString();
         if (!StringsKt.isBlank(trimmed)) {
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                  ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false,
                  0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, true, null,
                  null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, trimmed, -805306369, 2047))) {}
         }
      }
   }

   /**
    * Ignored without resume data or for a negative percent.
    */
   public final void setProgress(int percent) {
      MutableStateFlow stateFlow = this._state;
      ResumeState resume = ((ReaderState) stateFlow.getValue()).resumeState;
      if (resume != null && percent >= 0) {
         // Zero percent with a non-positive saved fraction clears values 28 to 30. Otherwise the
         // percent is stored with the flag at value 28 set to true and the locator cleared; for
         // example, 0 with a saved fraction of 0.4 stores 0.
         if (percent == 0 && resume.fraction <= 0.0F) {
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                  ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false,
                  0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null,
                  null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -1879048193, 4095))) {}
         } else {
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                  ReaderState.copy$default((ReaderState) value, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false,
                  0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, true, percent, null,
                  null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -805306369, 2047))) {}
         }
      }
   }

   /**
    * Stores the trimmed selection in value 10, or null when it is blank, and increments pagesGen
    * (mask -3073).
    */
   public final void setSelection(String selection) {
      String trimmed = StringsKt.trim((CharSequence) selection).toString();
      MutableStateFlow stateFlow;
      Object expected;
      ReaderState current;
      do {
         stateFlow = this._state;
         expected = stateFlow.getValue();
         current = (ReaderState) expected;
      } while (!stateFlow.compareAndSet(expected,
            ReaderState.copy$default(current, null, null, null, null, null, null, false, null, null, 0L, StringsKt.isBlank(trimmed) ? null : trimmed,
            current.pagesGen + 1L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L,
            false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -3073, 4095)));
   }
}
