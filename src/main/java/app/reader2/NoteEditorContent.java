/*
 * Composable content that reads the reader mode and the loading flag from state, builds five
 * callbacks and hands them, with the book's title and author, the selected index, the page size
 * and the page count, to ReaderUtilsKt.BookHomeScreen. Each callback lives in a remembered slot
 * inside its own replaceable group. It is recreated only when the composer reports a change in the
 * inputs checked for that group, or when the slot still holds the empty marker on first
 * composition. Four callbacks take no argument: a search action, two panel actions that share one
 * class with a different selector, and a page action. The fifth, a selection action, takes one
 * argument. The groups must run in the same order on every composition, because remembered values
 * are matched by position.
 */
package app.reader2;

import app.compose.Composables;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import app.compose.EmptyMarker;
import kotlin.jvm.functions.Function0;
import app.data.BookConfig;
import app.bridge.ReadiumNavigatorBridge;
import app.reader.ReaderMode;
import app.reader3.ReaderUtilsKt;
import androidx.compose.material3.SheetState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class NoteEditorContent implements Function2 {
    public final BookConfig info;
    public final ReadiumNavigatorBridge cache;
    public final MutableState dialogState;
    public final MutableState loadingState;
    public final int selectedIndex;
    public final int pageSize;
    /**
     * Its value is read as the ReaderMode shown on the home screen, and the same state object is
     * also handed to the search, page and selection actions.
     */
    public final MutableState itemsState;
    public final ReaderViewModel viewModel;
    public final MutableState titleState;
    public final MutableState selectionState;
    public final MutableState enabledState;
    public final MutableState scrollState;
    public final CoroutineScope scope;
    public final MutableState sortState;
    public final MutableState menuState;
    public final MutableState errorState;
    public final MutableState expandedState;
    public final SheetState sheetState;
    public final MutableState filterState;
    public final MutableState subtitleState;
    public final int pageCount;
    public final MutableState valueState;
    public final MutableState searchState;

    /**
     * The three ints map in order to selectedIndex, pageSize and pageCount. The fifteen states are
     * stored as enabled, value, loading, error, then items through subtitle, so swapping two
     * MutableState arguments still compiles but wires the wrong state.
     */
    public NoteEditorContent(BookConfig bookConfig, int i, int i2, int i3, MutableState composeState, MutableState composeState2, ReaderViewModel readerViewModel, MutableState composeState3, MutableState composeState4, ReadiumNavigatorBridge readiumNavigatorBridge, CoroutineScope coroutineScope, SheetState sheetState, MutableState composeState5, MutableState composeState6, MutableState composeState7, MutableState composeState8, MutableState composeState9, MutableState composeState10, MutableState composeState11, MutableState composeState12, MutableState composeState13, MutableState composeState14, MutableState composeState15) {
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
        // When the low two bits of the flags equal 2 and the composer allows skipping, the whole
        // body is skipped and the previous output stays in place.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BookConfig bookConfig = this.info;
        ReaderMode readerMode = (ReaderMode) this.itemsState.getValue();
        boolean loading = ((Boolean) this.loadingState.getValue()).booleanValue();
        // Each action is remembered and only rebuilt when one of its inputs changed
        composer.startReplaceableGroup(633284951);
        // Ten inputs are compared: the states, the sheet state and the book config by value
        // through changed, and the view model, the bridge and the scope by instance. The bitwise
        // OR makes every changed call run so that each one records its slot; a short-circuit ||
        // would skip the later calls.
        boolean searchChanged = composer.changed(this.enabledState) | composer.changed(this.valueState) | composer.changed(this.pageSize) | composer.changedInstance(this.viewModel) | composer.changed(this.loadingState) | composer.changed(this.errorState) | composer.changedInstance(this.cache) | composer.changedInstance(this.scope) | composer.changed(this.sheetState) | composer.changed(bookConfig);
        Object searchAction = composer.rememberedValue();
        // Composables.EMPTY marks a slot that has never been written, so the identity check
        // detects first composition.
        Object empty = Composables.EMPTY;
        if (searchChanged || searchAction == empty) {
            // pageSize and the book config are fixed into the action when it is built, so a change
            // in either must force a rebuild, which is why both appear in the check above.
            searchAction = new SearchAction(this.scope, this.enabledState, this.valueState, this.itemsState, this.filterState, this.sortState, this.pageSize, this.viewModel, bookConfig, this.cache, this.loadingState, this.searchState, this.errorState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(searchAction);
        }
        Function0 voidAction = (Function0) searchAction;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(633289934);
        // Only the scope and the sheet state are compared; the captured scrollState is a final
        // field, so it is the same object for this instance.
        boolean scrollChanged = composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object scrollAction = composer.rememberedValue();
        if (scrollChanged || scrollAction == empty) {
            // The last argument selects the panel variant: 0 here, and 1 for the menu action
            // below, which uses the same class.
            scrollAction = new PanelAction(this.scope, this.scrollState, this.sheetState, 0);
            composer.updateRememberedValue(scrollAction);
        }
        Function0 voidAction2 = (Function0) scrollAction;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(633294649);
        // The page action captures the view model, the scope and the sheet state as inputs that
        // can change; its three MutableStates are final fields of this instance.
        boolean pageChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object pageAction = composer.rememberedValue();
        if (pageChanged || pageAction == empty) {
            PageAction newPageAction = new PageAction(this.scope, this.viewModel, this.itemsState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(newPageAction);
            pageAction = newPageAction;
        }
        Function0 voidAction3 = (Function0) pageAction;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(633299793);
        boolean menuChanged = composer.changedInstance(this.scope) | composer.changed(this.sheetState);
        Object menuAction = composer.rememberedValue();
        if (menuChanged || menuAction == empty) {
            menuAction = new PanelAction(this.scope, this.menuState, this.sheetState, 1);
            composer.updateRememberedValue(menuAction);
        }
        Function0 voidAction4 = (Function0) menuAction;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(633304327);
        boolean selectionChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.scope);
        // The check is split over two statements, but all three changed calls still run, as the
        // slot bookkeeping requires.
        boolean selectionChanged2 = composer.changed(this.sheetState) | selectionChanged;
        Object selectionAction = composer.rememberedValue();
        if (selectionChanged2 || selectionAction == empty) {
            SelectionAction newSelectionAction = new SelectionAction(this.scope, this.dialogState, this.titleState, this.subtitleState, this.viewModel, this.itemsState, this.selectionState, this.expandedState, this.sheetState);
            composer.updateRememberedValue(newSelectionAction);
            selectionAction = newSelectionAction;
        }
        Function1 consumer = (Function1) selectionAction;
        composer.endReplaceableGroup();
        // selectedIndex and pageSize are boxed to Integer while pageCount stays an int. The
        // callbacks follow in the order search, scroll panel, page, menu panel, selection.
        ReaderUtilsKt.BookHomeScreen(bookConfig.title, bookConfig.author, readerMode, Integer.valueOf(this.selectedIndex), Integer.valueOf(this.pageSize), this.pageCount, loading, voidAction, voidAction2, voidAction3, voidAction4, consumer, composer, 54);
        return Unit.INSTANCE;
    }
}
