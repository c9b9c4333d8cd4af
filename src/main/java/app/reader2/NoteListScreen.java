/*
 * Composable content that emits one column layout node holding a note list and, outside reader
 * mode, a mode bar. It starts a reusable node, creating it on first insertion and reusing it
 * afterwards. It then sets the node's measure policy, composition locals, key hash and modifier,
 * composes the children, and closes the node with endNode. The note list gets the collection from
 * uiState and the note source, and in reader mode its modifier comes from
 * LayoutModifiers.forReader. In any other mode, three remembered ModeAction callbacks, differing
 * only in their selector 1, 2 or 3, are passed to ModeBar together with the current mode.
 */
package app.reader2;

import kotlin.jvm.functions.Function2;
import app.compose.Composables;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.compose.EmptyMarker;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.NodeUpdater;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import app.data.NoteCollection;
import app.data.NoteSource;
import app.layout.Arrangements;
import app.layout.ColumnPolicies;
import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.LayoutModifiers;
import app.modebar.ModeBarKt;
import app.node.UiNode;
import app.node.UiNodeCompanion;
import app.notes.NoteListKt;
import app.reader.ReaderMode;
import app.support.NodeKeys;
import app.ui.Alignments;
import app.ui.ModifierMaterializer;
import androidx.compose.ui.Modifier;
import app.ui.UiModifiers;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NoteListScreen implements Function2 {
    public final NoteSource source;
    public final MutableState selectionState;
    public final MutableState displayModeState;
    public final MutableState expandedState;
    public final ReaderViewModel viewModel;
    public final State uiState;

    public NoteListScreen(NoteSource noteSource, ReaderViewModel readerViewModel, State readOnlyState, MutableState composeState, MutableState composeState2, MutableState composeState3) {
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
        // When the low two bits of the flags equal 2 and the composer allows skipping, the node
        // and its children are left as they were.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Emits the column layout node that hosts the list and the mode bar
        MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0);
        // The compound key hash and the local map are read for this composition position before
        // the node starts, and both are written onto the node below.
        int keyHash = composer.getCompoundKeyHash();
        CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
        Modifier modifier = UiModifiers.NONE;
        Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
        UiNode.COMPANION.getClass();
        Function0 constructor = UiNodeCompanion.CONSTRUCTOR;
        composer.startReusableNode();
        // getInserting is true only when this position is composed for the first time, so
        // createNode builds the node once; later passes call useNode to keep the existing one.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(UiNodeCompanion.SET_MEASURE_POLICY, columnPolicy, composer);
        NodeUpdater.set(UiNodeCompanion.SET_LOCALS, localValues, composer);
        Function2 keyHashSetter = UiNodeCompanion.SET_KEY_HASH;
        // The key hash is written only on insertion or when it differs from the remembered value,
        // so an unchanged hash causes no node update.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
            NodeKeys.setKeyHash(keyHash, composer, keyHash, keyHashSetter);
        }
        NodeUpdater.set(UiNodeCompanion.SET_MODIFIER, materialized, composer);
        NoteCollection notes = (NoteCollection) this.uiState.getValue();
        MutableState composeState = this.displayModeState;
        ReaderMode currentMode = (ReaderMode) composeState.getValue();
        ReaderMode reader = ReaderMode.Reader;
        // Every mode other than ReaderMode.Reader uses the plain empty modifier.
        Modifier listModifier = currentMode == reader ? LayoutModifiers.forReader(modifier) : modifier;
        NoteListKt.NoteList(notes, this.source, listModifier, composer, 0);
        // This group opens in every mode, even when the bar is hidden, so the slot layout stays
        // the same in both branches.
        composer.startReplaceableGroup(-715161141);
        if (((ReaderMode) composeState.getValue()) != reader) {
            ReaderMode barMode = (ReaderMode) composeState.getValue();
            composer.startReplaceableGroup(-715156010);
            ReaderViewModel readerViewModel = this.viewModel;
            // Only the view model is compared; the mode, selection and expanded states are final
            // fields and so stay the same objects for this instance.
            boolean changed = composer.changedInstance(readerViewModel);
            Object remembered = composer.rememberedValue();
            Object empty = Composables.EMPTY;
            MutableState selection = this.selectionState;
            MutableState expanded = this.expandedState;
            if (changed || remembered == empty) {
                // Selector 1; the two actions below use 2 and 3 with the same captured view model
                // and states.
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 1);
                composer.updateRememberedValue(modeAction);
                remembered = modeAction;
            }
            Function0 voidAction = (Function0) remembered;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-715153637);
            boolean changed2 = composer.changedInstance(readerViewModel);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 2);
                composer.updateRememberedValue(modeAction);
                remembered2 = modeAction;
            }
            Function0 voidAction2 = (Function0) remembered2;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-715151208);
            boolean changed3 = composer.changedInstance(readerViewModel);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                ModeAction modeAction = new ModeAction(readerViewModel, composeState, selection, expanded, 3);
                composer.updateRememberedValue(modeAction);
                remembered3 = modeAction;
            }
            Function0 voidAction3 = (Function0) remembered3;
            composer.endReplaceableGroup();
            // The mode passed to the bar is read again from state, not taken from currentMode,
            // although both reads happen in the same pass.
            ModeBarKt.ModeBar(barMode, voidAction, voidAction2, voidAction3, composer, 0);
        }
        // endReplaceableGroup() closes the group opened for the mode bar; endNode() closes the node started
        // by startReusableNode. Both must stay paired with their starts.
        composer.endReplaceableGroup();
        composer.endNode();
        return Unit.INSTANCE;
    }
}
