/*
 * Builds restart lambdas for five reader composables. Each factory captures one composable's
 * arguments and its changed mask, then returns a (Composer, Int) function that calls the
 * composable again on the composer it is given. The file-level suppression lets this code call
 * updateChangedFlags, which the Compose runtime does not make public. Every lambda ignores its own
 * Int argument and passes the captured changed value with its lowest bit set, which the runtime
 * reads as a forced call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bridge.ReadiumNavigatorBridge
import app.data.ReaderController
import app.reader.PrintedPage
import app.reader3.PageNavigator
import app.reader3.PurchaseOverlay
import app.reader3.ReaderScreen
import app.reader3.ReaderTopBar
import app.reader3.ToggleChip

// Restart lambdas: recomposing a scope calls its composable again with the same arguments.

fun PageNavigatorRestart(
    isVisible: Boolean, currentPage: Int, pageCount: Int, canNavigate: Boolean, onPageSelected: (Any?) -> Any?,
    onPrevious: () -> Any?, onNext: () -> Any?, usePrintedNumbers: Boolean, map: Map<Int, PrintedPage>,
    onPrintedPageSelected: ((Any?) -> Any?)?, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    PageNavigator(isVisible, currentPage, pageCount, canNavigate, onPageSelected, onPrevious, onNext, usePrintedNumbers, map,
        onPrintedPageSelected, composer, updateChangedFlags(changed or 1))
}

/**
 * Reruns the overlay with exactly the values captured here: the page number, the three actions,
 * and purchaseMode. purchaseMode may be null and is passed on as it is.
 */
fun PurchaseOverlayRestart(
    pageNumber: Int, onBuy: () -> Any?, onRestore: () -> Any?, onBackToSample: () -> Any?, purchaseMode: String?, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    PurchaseOverlay(pageNumber, onBuy, onRestore, onBackToSample, purchaseMode, composer, updateChangedFlags(changed or 1))
}

/**
 * Forwards every captured argument in the order ReaderScreen declares them, then the composer and
 * the forced mask. Many parameters share a type, such as the Long tokens and the () -> Any?
 * actions. Reordering either list would therefore still compile but bind values to the wrong
 * parameters.
 */
fun ReaderScreenRestart(
    html: String, baseUrl: String, documentKey: String?, initialPage: Int, initialFragment: Int, anchorId: String?,
    anchorLabel: String?, settings: ReaderController, currentPage: Int, pageCount: Int, chapters: List<*>, chapterId: String?,
    renderToken: Long, themeIndex: Int, fontFamily: String?, highlightId: String?, highlightPage: Int?, searchQuery: String?,
    searchToken: Long, navigationTarget: String?, navigationToken: Long, settleToken: Long, annotations: List<*>,
    isLoading: Boolean, loadingTitle: String?, isLocked: Boolean, lockedPage: Int, onPageMetrics: (Any?) -> Any?,
    onEvent: (Any?) -> Any?, onTap: () -> Any?, onBuy: () -> Any?, onRestore: () -> Any?, onLicenseCheck: () -> Any?,
    onBackToSample: () -> Any?, onAnchorConsumed: () -> Any?, onChapters: () -> Any?, onSearch: () -> Any?, onMenu: () -> Any?,
    onSelection: (Any?) -> Any?, purchaseMode: String, readiumBridge: ReadiumNavigatorBridge, changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    ReaderScreen(html, baseUrl, documentKey, initialPage, initialFragment, anchorId, anchorLabel, settings, currentPage, pageCount,
        chapters, chapterId, renderToken, themeIndex, fontFamily, highlightId, highlightPage, searchQuery, searchToken,
        navigationTarget, navigationToken, settleToken, annotations, isLoading, loadingTitle, isLocked, lockedPage, onPageMetrics,
        onEvent, onTap, onBuy, onRestore, onLicenseCheck, onBackToSample, onAnchorConsumed, onChapters, onSearch, onMenu,
        onSelection, purchaseMode, readiumBridge, composer, updateChangedFlags(changed or 1))
}

/**
 * Reruns ToggleChip with only the captured selected flag and click action, under the same forced
 * changed mask as the other restarts.
 */
@Suppress("UNUSED_PARAMETER")
fun ToggleButtonRestart(selected: Boolean, onClick: () -> Any?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> ToggleChip(selected, onClick, composer, updateChangedFlags(changed or 1)) }

/**
 * Reruns ReaderTopBar with the captured nullable title and subtitle, the preview and bookmark
 * flags, and seven actions in the order ReaderTopBar takes them. Swapping two actions would still
 * compile, since all seven share the () -> Any? type.
 */
fun TopBarRestart(
    title: String?, subtitle: String?, isPreview: Boolean, isBookmarked: Boolean, onMenu: () -> Any?, onSearch: () -> Any?,
    onChapters: () -> Any?, onSettings: () -> Any?, onAnnotation: () -> Any?, onBookmark: () -> Any?, onBack: () -> Any?,
    changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    ReaderTopBar(title, subtitle, isPreview, isBookmarked, onMenu, onSearch, onChapters, onSettings, onAnnotation, onBookmark,
        onBack, composer, updateChangedFlags(changed or 1))
}
