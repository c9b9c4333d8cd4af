package app.annotation

import app.compose.ComposeState
import app.compose.DerivedState
import app.reader.AnnotationTarget
import app.reader.BookConfig
import app.reader.PageSnapshot
import app.reader.PageTarget
import app.reader.ReaderMode
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.reader2.RecordedPage
import app.voice.VoiceNoteRecorder
import java.io.File
import kotlinx.coroutines.flow.update
import org.json.JSONObject

// Helpers that move the reader between pages and annotations and that reset or refresh its state.
public object AnnotationUtils {
  public fun resetState(
    voiceNoteRecorder: VoiceNoteRecorder,
    isRecordingState: ComposeState<Boolean>,
    recordingDurationMsState: ComposeState<Long>,
    playbackProgressState: ComposeState<Int>,
    recordingFileState: ComposeState<File?>,
    recordedSegmentsState: ComposeState<List<RecordedPage>>,
  ) {
    // The recorder is stopped before its files are deleted.
    voiceNoteRecorder.stop()

    isRecordingState.setValue(false)
    recordingDurationMsState.setValue(0L)
    playbackProgressState.setValue(0)

    // Files are deleted before their references are cleared, since the references are needed to
    // reach them.
    recordingFileState.getValue()?.delete()
    recordingFileState.setValue(null)
    recordedSegmentsState.getValue().forEach { segment -> segment.file?.delete() }
    recordedSegmentsState.setValue(emptyList())
  }

  public fun navigateToAnnotation(
    viewModel: ReaderViewModel,
    isLoading: ComposeState<Boolean>,
    readerMode: ComposeState<ReaderMode>,
    pendingNavigation: ComposeState<Any?>,
    presentedPageResult: ComposeState<Any?>,
    target: AnnotationTarget,
  ) {
    viewModel.bumpVersion()
    viewModel.resetResults()
    viewModel.clearPending()

    val pdf = target.sourcePageNumber
    val quote = target.quote
    val quoteNormalized = target.normalizedQuote
    val cfi = target.blockId
    val dataCfi = target.anchor
    val page = target.page

    // The source page number, when present, wins over the page index.
    val targetPage = pdf?.toInt() ?: page
    val resolvedCfi = dataCfi ?: cfi
    // Each quote counts only with at least two characters: the normalized quote wins, then the raw
    // quote, and if neither qualifies no text is passed.
    val resolvedQuote = quoteNormalized?.takeIf { it.length >= 2 }
      ?: quote.takeIf { it.length >= 2 }
    // Without a stored target reference, build one from the annotation's fields.
    val resolvedTargetRef = target.targetRefJson?.trim()?.takeIf { it.isNotEmpty() }
      ?: runCatching {
        JSONObject().apply {
          val sourcePage = target.sourcePageNumber?.toInt()?.takeIf { it > 0 }
          if (sourcePage != null) {
            put("sourcePageNumber", sourcePage)
            put("pageNumber", sourcePage)
          }
          target.page.takeIf { it > 0 }?.let { put("page", it) }
          cfi?.takeIf(String::isNotBlank)?.let {
            put("blockId", it)
            put("anchor", it)
          }
          // A non-blank data anchor replaces the anchor copied from blockId.
          dataCfi?.takeIf(String::isNotBlank)?.let { put("anchor", it) }
          quoteNormalized?.takeIf(String::isNotBlank)?.let { put("normalizedQuote", it) }
          if (quote.isNotBlank()) put("quote", quote)
          target.contextBefore?.takeIf(String::isNotBlank)?.let { put("contextBefore", it) }
          target.contextAfter?.takeIf(String::isNotBlank)?.let { put("contextAfter", it) }
          target.startOffset?.let { put("startOffset", it.toInt()) }
          target.endOffset?.let { put("endOffset", it.toInt()) }
          put("source", "android-annotation-navigation-fallback")
        }.toString().takeIf { it != "{}" }
      }.getOrNull()

    viewModel.navigate(
      targetPage = targetPage,
      cfi = target.blockId,
      dataCfi = resolvedCfi,
      structuredText = resolvedQuote,
      targetRefJson = resolvedTargetRef,
    )
    setBooleanState(isLoading, false)
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }

  // Unifies Arabic yeh and kaf with their Persian forms, strips diacritics and
  // zero-width marks, and collapses punctuation and whitespace into single spaces.
  public fun normalizeText(value: String?): String {
    // Null gives an empty string. Zero-width marks become spaces, so words joined by them split
    // apart.
    return (value ?: "")
      .replace('\u064A', '\u06CC')
      .replace('\u0643', '\u06A9')
      .replace(Regex("[\\u064B-\\u065F\\u0670]"), "")
      .replace(Regex("[\\u200c\\u200e\\u200f]"), " ")
      .replace(Regex("[\\p{Punct}\u060c\u061b\u061f:\uff1a\\-\u2013\u2014\u0640]+"), " ")
      .replace(Regex("\\s+"), " ")
      .trim()
  }

  public fun navigateToPage(
    viewModel: ReaderViewModel,
    isLoading: ComposeState<Boolean>,
    readerMode: ComposeState<ReaderMode>,
    pendingNavigation: ComposeState<Any?>,
    presentedPageResult: ComposeState<Any?>,
    target: PageTarget,
  ) {
    viewModel.resetResults()
    viewModel.clearPending()
    viewModel.bumpVersion()
    viewModel.navigate(
      targetPage = target.page,
      cfi = null,
      dataCfi = null,
      structuredText = null,
      targetRefJson = target.targetRefJson,
    )
    setBooleanState(isLoading, false)
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }

  public fun scrollToPage(
    visiblePageIndex: Int,
    viewModel: ReaderViewModel,
    bookConfig: BookConfig,
    shouldShowPage: DerivedState<Boolean>,
    shouldScrollToTop: ComposeState<Boolean>,
    targetPage: Int,
  ) {
    val displayStart = 1
    val displayEnd = if (visiblePageIndex < displayStart) displayStart else visiblePageIndex

    // Clamped to between 1 and visiblePageIndex, with an upper bound of at least 1. With 40
    // visible pages, a target of 55 becomes 40; with 0 visible pages, any target becomes 1.
    val resolvedTarget = targetPage.coerceIn(displayStart, displayEnd)

    // Cleared before the preview check, so it is cleared even when no scroll follows.
    viewModel.uiState.update { it.copy(currentReadPage = null) }

    // When the page is not shown and the target is past the preview limit, only the scroll-to-top
    // flag is raised and no page change is made.
    if (!getDerivedBoolean(shouldShowPage) && resolvedTarget > bookConfig.previewPageLimit) {
      setFlagState(shouldScrollToTop, true)
      return
    }

    setFlagState(shouldScrollToTop, false)
    val safeEnd = if (visiblePageIndex < 1) 1 else visiblePageIndex

    val scrollTarget = targetPage.coerceIn(1, safeEnd)

    viewModel.goToPage(scrollTarget, safeEnd, null, null, null, null, null, true, null)
  }

  public fun refreshReader(
    lastSavedReadPagePresentationIndex: ComposeState<PageSnapshot?>,
    readerState: ComposeState<ReaderState>,
    readerMode: ComposeState<ReaderMode>,
    hydrationStartedAtMillis: ComposeState<Long>,
    hasCurrentPageBeenSaved: ComposeState<Boolean>,
    totalMediaPageCount: Int,
    viewModel: ReaderViewModel,
    bookConfig: BookConfig,
    shouldShowPage: ComposeState<Boolean>,
    shouldScrollToTop: ComposeState<Boolean>,
    pendingNavigation: ComposeState<Any?>,
    presentedPageResult: ComposeState<Any?>,
  ) {
    // A saved snapshot's page wins over the reader position, and the page is never below 1.
    val currentPage = (lastSavedReadPagePresentationIndex.getValue()?.page
      ?: readerState.getValue().position.page)
      .coerceAtLeast(1)
    // The hydration timestamp is reset only while hydrating in reader mode.
    if (readerMode.getValue() == ReaderMode.Reader && readerState.getValue().isHydrating) {
      resetTimestamp(
        hydrationStartedAtMillis,
        hasCurrentPageBeenSaved,
        readerState,
      )
    }
    // totalMediaPageCount acts as the upper bound that scrollToPage clamps the target to.
    scrollToPage(totalMediaPageCount, viewModel, bookConfig, shouldShowPage, shouldScrollToTop, currentPage)
    navigateTo(viewModel, readerMode, pendingNavigation, presentedPageResult, ReaderMode.Reader)
  }
}
