package ir.ketabnow.booktemplate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.annotation.AnnotationUtils.Companion.navigateTo
import app.bridge.ReadiumNavigatorBridge
import app.data.FontFamily
import app.data.PageLayoutMode
import app.data.PageNumberMode
import app.data.PageTurnDirection
import app.data.PageTurnMode
import app.data.PaginationEngine
import app.data.ReaderController
import app.data.SearchResult
import app.data.ThemeMode
import app.reader.ReaderAction
import app.reader.ReaderMode
import app.reader.SettingsAction
import app.reader2.BookUiLambda
import app.reader2.ReaderState
import app.reader2.ReaderViewModel
import app.reader2.SearchQueryHandler
import app.ui.ReaderOption
import app.ui.SettingsListContent
import textinput.ResultTransform

// Parts of BookApp: the reading tools' panel with the reader settings, and the footnote sheet.

/**
 * The reading tools' panel over the reader while [open] holds true (the top bar's settings button sets it): its title
 * closes it; the tools' tiles are the tools themselves (the reader settings hidden), the chapter list, the search and
 * the reader settings; the results of the last search follow them. The settings' option chips choose font (family, size
 * and line height sliders), theme or page (turn mode and direction, layout, page numbers, pagination), each choice a
 * labelled row (ReaderAction kind 3) whose label tells the value chosen; each change is applied through the view model,
 * which saves it, and the saved settings come back as [settings].
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ReaderSettingsPanel(
    open: MutableState<Any?>, settings: MutableState<Any?>, readerState: MutableState<Any?>, viewModel: ReaderViewModel,
    tocOpen: MutableState<Any?>, mode: MutableState<Any?>, bump: MutableState<Any?>, stack: MutableState<Any?>,
) {
    if (open.value != true) return
    val current = settings.value as ReaderController
    val apply = remember(viewModel) { SearchQueryHandler(viewModel, 1) }
    val option = remember { mutableStateOf<ReaderOption?>(ReaderOption.Font) }
    // The panel's copy of the settings while it is open: a choice is applied at once, a slider's when its slide ends (a
    // save coming back meanwhile does not undo a later change)
    val draft = remember { mutableStateOf<Any?>(current) }
    val fontScale = remember { mutableFloatStateOf(current.fontScale) }
    val lineHeight = remember { mutableFloatStateOf(current.lineHeight) }
    val close = { open.value = false; Unit }
    val tools = SettingsListContent(false, false, (readerState.value as ReaderState).suggestions, 0, 0,
        "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u0637\u0627\u0644\u0639\u0647", close, null, null, null, null, false, null,
        {}, null, {}, {}, { option.value = null }, { tocOpen.value = true; close() },
        { close(); navigateTo(viewModel, mode as MutableState<ReaderMode>, bump as MutableState<Boolean>, stack as MutableState<List<ReaderMode>>, ReaderMode.Search) },
        { option.value = ReaderOption.Font }, ResultTransform { (it as SearchResult).text })
    @Composable
    fun <T> choices(title: String, values: List<Pair<T, String>>, value: T, pick: ReaderController.(T) -> ReaderController) =
        LazyRow(content = ReaderAction(values.map { it.second }, title + ": " + values.first { it.first == value }.second) { label: Any? ->
            draft.value = (draft.value as ReaderController).pick(values.first { it.second == label }.first); apply(draft.value)
        } as LazyListScope.() -> Unit)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp, shadowElevation = 8.dp) {
            LazyColumn(Modifier.heightIn(max = 560.dp)) {
                tools.invoke(this)
                val shown = option.value ?: return@LazyColumn
                item { LazyRow(Modifier.padding(horizontal = 12.dp), content = BookUiLambda(shown, 6, { picked: Any? -> option.value = picked as ReaderOption }) as LazyListScope.() -> Unit) }
                item {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        when (shown) {
                            ReaderOption.Font -> {
                                choices("\u0646\u0648\u0639 \u0642\u0644\u0645", listOf(FontFamily.BNazanin to "\u0646\u0627\u0632\u0646\u06cc\u0646", FontFamily.Vazirmatn to "\u0648\u0632\u06cc\u0631\u0645\u062a\u0646"),
                                    current.fontFamily) { copy(fontFamily = it) }
                                Text("\u0627\u0646\u062f\u0627\u0632\u0647 \u0642\u0644\u0645", style = MaterialTheme.typography.labelMedium)
                                Slider(fontScale.floatValue, BookUiLambda(SettingsAction(draft, 19), 10, fontScale) as (Float) -> Unit,
                                    valueRange = 0.8f..2f, onValueChangeFinished = { apply(draft.value) })
                                Text("\u0641\u0627\u0635\u0644\u0647 \u062e\u0637\u0648\u0637", style = MaterialTheme.typography.labelMedium)
                                Slider(lineHeight.floatValue, BookUiLambda(SettingsAction(draft, 20), 10, lineHeight) as (Float) -> Unit,
                                    valueRange = 1.2f..2.4f, onValueChangeFinished = { apply(draft.value) })
                            }
                            ReaderOption.Theme -> choices("\u067e\u0648\u0633\u062a\u0647",
                                listOf(ThemeMode.Light to "\u0631\u0648\u0634\u0646", ThemeMode.Dark to "\u062a\u06cc\u0631\u0647"), current.themeMode) { copy(themeMode = it) }
                            ReaderOption.Page -> {
                                choices("\u0648\u0631\u0642\u200c\u0632\u062f\u0646", listOf(PageTurnMode.Paged to "\u0635\u0641\u062d\u0647\u200c\u0628\u0647\u200c\u0635\u0641\u062d\u0647", PageTurnMode.Scroll to "\u067e\u06cc\u0645\u0627\u06cc\u0634\u06cc"),
                                    current.pageTurnMode) { copy(pageTurnMode = it) }
                                choices("\u062c\u0647\u062a \u0648\u0631\u0642", listOf(PageTurnDirection.NextFromLeft to "\u0627\u0632 \u0686\u067e", PageTurnDirection.NextFromRight to "\u0627\u0632 \u0631\u0627\u0633\u062a"),
                                    current.pageTurnDirection) { copy(pageTurnDirection = it) }
                                choices("\u0686\u06cc\u062f\u0645\u0627\u0646", listOf(PageLayoutMode.Single to "\u062a\u06a9\u200c\u0635\u0641\u062d\u0647", PageLayoutMode.Double to "\u062f\u0648\u0635\u0641\u062d\u0647"),
                                    current.pageLayoutMode) { copy(pageLayoutMode = it) }
                                choices("\u0634\u0645\u0627\u0631\u0647 \u0635\u0641\u062d\u0647", listOf(PageNumberMode.Printed to "\u0686\u0627\u067e\u06cc", PageNumberMode.Flow to "\u067e\u06cc\u0648\u0633\u062a\u0647"),
                                    current.pageNumberMode) { copy(pageNumberMode = it) }
                                choices("\u0635\u0641\u062d\u0647\u200c\u0628\u0646\u062f\u06cc", listOf(PaginationEngine.Kbf to "KBF", PaginationEngine.Css to "CSS"),
                                    current.paginationEngine) { copy(paginationEngine = it) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The footnote the page opened (the bridge's footnote state), as a sheet over the reader: its close button clears it. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun FootnoteSheet(bridge: ReadiumNavigatorBridge) {
    val footnote = bridge.footnoteState.collectAsState().value ?: return
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp, shadowElevation = 8.dp) {
            LazyColumn(Modifier.heightIn(max = 320.dp), content = BookUiLambda(footnote, 2, { bridge.footnoteState.value = null }) as LazyListScope.() -> Unit)
        }
    }
}
