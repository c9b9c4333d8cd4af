package app.reader2;

import app.compose.Composables;
import app.compose.Composer;
import app.compose.ComposableSlot;
import app.compose.ComposeState;
import app.compose.Consumer;
import app.compose.EmptyMarker;
import app.compose.VoidAction;
import app.data.BookConfig;
import app.navigation.ReadiumNavigatorBridge;
import app.reader.ReaderMode;
import app.reader3.ReaderUtilsKt;
import app.ui.SheetState;
import app.util.UnitValue;
import kotlinx.coroutines.CoroutineScope;

/**
 * Composable body that shows the continue-reading card and remembers its five action callbacks
 * across recompositions.
 */
public final class NoteEditorContent implements ComposableSlot {
    public final BookConfig info;
    public final ReadiumNavigatorBridge cache;
    public final ComposeState dialogState;
    public final ComposeState loadingState;
    public final int selectedIndex;
    public final int pageSize;
    public final ComposeState itemsState;
    public final ReaderViewModel viewModel;
    public final ComposeState titleState;
    public final ComposeState selectionState;
    public final ComposeState enabledState;
    public final ComposeState scrollState;
    public final CoroutineScope scope;
    public final ComposeState sortState;
    public final ComposeState menuState;
    public final ComposeState errorState;
    public final ComposeState expandedState;
    public final SheetState sheetState;
    public final ComposeState filterState;
    public final ComposeState subtitleState;
    public final int pageCount;
    public final ComposeState valueState;
    public final ComposeState searchState;

    public NoteEditorContent(BookConfig bookConfig, int i, int i2, int i3, ComposeState composeState, ComposeState composeState2, ReaderViewModel readerViewModel, ComposeState composeState3, ComposeState composeState4, ReadiumNavigatorBridge readiumNavigatorBridge, CoroutineScope coroutineScope, SheetState sheetState, ComposeState composeState5, ComposeState composeState6, ComposeState composeState7, ComposeState composeState8, ComposeState composeState9, ComposeState composeState10, ComposeState composeState11, ComposeState composeState12, ComposeState composeState13, ComposeState composeState14, ComposeState composeState15) {
        this.info = bookConfig;
        this.selectedIndex = i;
        this.pageSize = i2;
        this.pageCount = i3;
        this.enabledState = composeState;
        this.valueState = composeState2;
        this.viewModel = readerViewModel;
        this.loadingState = composeState3;
        this.errorState = composeState4;
        this.cache = readiumNavigatorBridge;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.itemsState = composeState5;
        this.filterState = composeState6;
        this.sortState = composeState7;
        this.searchState = composeState8;
        this.selectionState = composeState9;
        this.expandedState = composeState10;
        this.scrollState = composeState11;
        this.menuState = composeState12;
        this.dialogState = composeState13;
        this.titleState = composeState14;
        this.subtitleState = composeState15;
    }

    @Override // app.compose.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal to 2 mean no parameter changed. If the composer can also skip,
        // the whole body is skipped and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
        BookConfig bookConfig = this.info;
        ReaderMode readerMode = (ReaderMode) this.itemsState.getValue();
        // loadingState must hold a non-null Boolean, or the unboxing here throws.
        boolean loading = ((Boolean) this.loadingState.getValue()).booleanValue();
        // Each action is remembered and only rebuilt when one of its inputs changed
        composer.startReplaceableGroup(633284951);
        // The non-short-circuit | makes every changed() call run and record its input on each
        // pass. A captured value missing from this list keeps its old value inside the remembered
        // action.
        boolean searchChanged = composer.changed(this.enabledState) | composer.changed(this.valueState) | composer.changed(this.pageSize) | composer.changedInstance(this.viewModel) | composer.changed(this.loadingState) | composer.changed(this.errorState) | composer.changedInstance(this.cache) | composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object searchAction = composer.rememberedValue();
        EmptyMarker empty = Composables.EMPTY;
        // EMPTY marks a slot with nothing stored yet, so the first composition always builds the
        // action.
        if (searchChanged || searchAction == empty) {
            searchAction = new SearchAction(this.scope, this.enabledState, this.valueState, this.itemsState, this.filterState, this.sortState, this.pageSize, this.viewModel, bookConfig, this.cache, this.loadingState, this.searchState, this.errorState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(searchAction);
        }
        VoidAction voidAction = (VoidAction) searchAction;
        composer.end(false);
        composer.startReplaceableGroup(633289934);
        boolean scrollChanged = composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object scrollAction = composer.rememberedValue();
        if (scrollChanged || scrollAction == empty) {
            // PanelAction is reused for two slots. The trailing int is 0 here, with scrollState,
            // and 1 for the menu action below, with menuState.
            scrollAction = new PanelAction(this.scope, this.scrollState, this.sheetState, 0);
            composer.updateRememberedValue(scrollAction);
        }
        VoidAction voidAction2 = (VoidAction) scrollAction;
        composer.end(false);
        composer.startReplaceableGroup(633294649);
        boolean pageChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object pageAction = composer.rememberedValue();
        if (pageChanged || pageAction == empty) {
            PageAction newPageAction = new PageAction(this.scope, this.viewModel, this.itemsState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(newPageAction);
            pageAction = newPageAction;
        }
        VoidAction voidAction3 = (VoidAction) pageAction;
        composer.end(false);
        composer.startReplaceableGroup(633299793);
        boolean menuChanged = composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object menuAction = composer.rememberedValue();
        if (menuChanged || menuAction == empty) {
            menuAction = new PanelAction(this.scope, this.menuState, this.sheetState, 1);
            composer.updateRememberedValue(menuAction);
        }
        VoidAction voidAction4 = (VoidAction) menuAction;
        composer.end(false);
        composer.startReplaceableGroup(633304327);
        boolean selectionChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.scope);
        boolean selectionChanged2 = composer.changed(this.sheetState) | selectionChanged;
        Object selectionAction = composer.rememberedValue();
        if (selectionChanged2 || selectionAction == empty) {
            SelectionAction newSelectionAction = new SelectionAction(this.scope, this.dialogState, this.titleState, this.subtitleState, this.viewModel, this.itemsState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(newSelectionAction);
            selectionAction = newSelectionAction;
        }
        Consumer consumer = (Consumer) selectionAction;
        composer.end(false);
        // The remembered instances are passed, not new lambdas, so the card gets the same objects
        // when none of their keys changed.
        ReaderUtilsKt.ContinueReadingCard(bookConfig.title, bookConfig.author, readerMode, Integer.valueOf(this.selectedIndex), Integer.valueOf(this.pageSize), this.pageCount, loading, voidAction, voidAction2, voidAction3, voidAction4, consumer, composer, 54);
        return UnitValue.INSTANCE;
    }
}
