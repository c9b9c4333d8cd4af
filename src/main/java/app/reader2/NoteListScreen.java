package app.reader2;

import app.compose.ComposableSlot;
import app.compose.Composables;
import app.compose.ComposeState;
import app.compose.Composer;
import app.compose.EmptyMarker;
import app.compose.LocalValues;
import app.compose.NodeUpdater;
import app.compose.ReadOnlyState;
import app.compose.VoidAction;
import app.data.NoteCollection;
import app.data.NoteSource;
import app.layout.Arrangements;
import app.layout.ColumnPolicies;
import app.layout.ColumnPolicy;
import app.layout.LayoutModifiers;
import app.modebar.ModeBarKt;
import app.node.KeyHashSetter;
import app.node.UiNode;
import app.node.UiNodeCompanion;
import app.node.UiNodeConstructor;
import app.notes.NoteListKt;
import app.reader.ReaderMode;
import app.support.NodeKeys;
import app.ui.Alignments;
import app.ui.ModifierMaterializer;
import app.ui.UiModifier;
import app.ui.UiModifiers;
import app.util.UnitValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body that lays out the note list in a column. Outside reader mode it also shows a
 * mode bar with three remembered actions.
 */
public final class NoteListScreen implements ComposableSlot {
    public final NoteSource source;
    public final ComposeState selectionState;
    public final ComposeState displayModeState;
    public final ComposeState expandedState;
    public final ReaderViewModel viewModel;
    public final ReadOnlyState uiState;

    public NoteListScreen(NoteSource noteSource, ReaderViewModel readerViewModel, ReadOnlyState readOnlyState, ComposeState composeState, ComposeState composeState2, ComposeState composeState3) {
        this.source = noteSource;
        this.viewModel = readerViewModel;
        this.uiState = readOnlyState;
        this.displayModeState = composeState;
        this.selectionState = composeState2;
        this.expandedState = composeState3;
    }

    @Override // app.compose.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal to 2 mean no parameter changed. With a skipping composer the body
        // is skipped, including the node emission.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
        // Emits the column layout node that hosts the list and the mode bar
        ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0);
        int keyHash = composer.compoundKeyHash;
        LocalValues localValues = composer.currentCompositionLocalMap();
        UiModifier modifier = UiModifiers.NONE;
        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
        UiNode.COMPANION.getClass();
        UiNodeConstructor constructor = UiNodeCompanion.CONSTRUCTOR;
        // A new node is created only while inserting. Otherwise the existing node is reused, and
        // only its properties are refreshed below.
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(UiNodeCompanion.SET_MEASURE_POLICY, columnPolicy, composer);
        NodeUpdater.set(UiNodeCompanion.SET_LOCALS, localValues, composer);
        KeyHashSetter keyHashSetter = UiNodeCompanion.SET_KEY_HASH;
        // The key hash is written only on insert or when the stored value differs, so unchanged
        // recompositions skip the node update.
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
            NodeKeys.setKeyHash(keyHash, composer, keyHash, keyHashSetter);
        }
        NodeUpdater.set(UiNodeCompanion.SET_MODIFIER, materialized, composer);
        NoteCollection notes = (NoteCollection) this.uiState.getValue();
        ComposeState composeState = this.displayModeState;
        ReaderMode currentMode = (ReaderMode) composeState.getValue();
        ReaderMode reader = ReaderMode.Reader;
        // Only reader mode gives the list the reader layout modifier; every other mode uses the
        // plain modifier.
        UiModifier listModifier = currentMode == reader ? LayoutModifiers.forReader(modifier) : modifier;
        NoteListKt.NoteList(notes, this.source, listModifier, composer, 0);
        // This group wraps the conditional mode bar, so the slot layout stays the same whether or
        // not the bar is shown.
        composer.startReplaceableGroup(-715161141);
        if (((ReaderMode) composeState.getValue()) != reader) {
            ReaderMode barMode = (ReaderMode) composeState.getValue();
            composer.startReplaceableGroup(-715156010);
            ReaderViewModel readerViewModel = this.viewModel;
            boolean changed = composer.changedInstance(readerViewModel);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composables.EMPTY;
            ComposeState selection = this.selectionState;
            ComposeState expanded = this.expandedState;
            if (changed || remembered == empty) {
                // The three ModeAction instances differ only in the trailing 1, 2 and 3. Each is
                // keyed on the view model alone.
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 1);
                composer.updateRememberedValue(modeAction);
                remembered = modeAction;
            }
            VoidAction voidAction = (VoidAction) remembered;
            composer.end(false);
            composer.startReplaceableGroup(-715153637);
            boolean changed2 = composer.changedInstance(readerViewModel);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 2);
                composer.updateRememberedValue(modeAction);
                remembered2 = modeAction;
            }
            VoidAction voidAction2 = (VoidAction) remembered2;
            composer.end(false);
            composer.startReplaceableGroup(-715151208);
            boolean changed3 = composer.changedInstance(readerViewModel);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 3);
                composer.updateRememberedValue(modeAction);
                remembered3 = modeAction;
            }
            VoidAction voidAction3 = (VoidAction) remembered3;
            composer.end(false);
            ModeBarKt.ModeBar(barMode, voidAction, voidAction2, voidAction3, composer, 0);
        }
        // end(false) closes the group opened for the mode bar; end(true) closes the node started
        // by startReusableNode. Both must stay paired with their starts.
        composer.end(false);
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
