/*
 * Draws one row that holds a text field bound to titleState, a thin divider and an action button,
 * as a composable slot called with a Composer and change flags. The field shows titleState's
 * string in the theme's titleMedium style, recoloured to the primary colour, and edits go through
 * a remembered BookUiLambda that holds both titleState and subtitleState. Two more remembered
 * callbacks, SelectLambda and DismissLambda, get all six captured fields and are rebuilt when any
 * of them changes. The first is wrapped in WrappedContent for the field, and the second is the
 * button's click handler.
 */
package app.ui;

import java.util.Map;

import app.reader2.BookUiLambda;
import app.coroutines.TextFieldCore;
import app.coroutines.TextFieldOptions;
import app.coroutines.WrappedContent;
import app.panels.FieldDecorationLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import graphics.ColorUtils;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambdas;
import layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.RowColumn;
import material.AppColors;
import material.AppThemeLocals;
import androidx.compose.material3.Typography;
import material.Buttons;
import material.TypographyLocals;
import node.ComposeUiNode;
import node.UiNodeHelpers;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Updater;
import text.TextStyle;
import androidx.compose.ui.Alignment;
import uicore.Alignments;
import uicore.ComposedModifiers;
import androidx.compose.ui.Modifier;
import uicore.ModifierCompanion;

/**
 * Holds the six values captured when the slot is created, and hands them unchanged to both
 * SelectLambda and DismissLambda.
 */
public final class HeaderBarContent implements Function2 {
    public final boolean enabled;
    public final int index;
    public final Map labels;
    public final Function1 onSelect;
    /**
     * The field's edit callback is rebuilt when this state object or titleState is replaced, but
     * not when their values change.
     */
    public final MutableState subtitleState;
    public final MutableState titleState;

    public HeaderBarContent(int index, Function1 onSelect, Map labels, MutableState titleState, MutableState subtitleState, boolean enabled) {
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.enabled = enabled;
        this.labels = labels;
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerObject, Object changedObject) {
        Object result;
        Composer composer = (Composer) composerObject;
        // The body is skipped with skipToGroupEnd only when the low two change bits equal 2 and
        // the composer allows skipping. Any other flag value recomposes the whole row.
        if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            // Children sit side by side with zero spacing and are centred vertically.
            MeasurePolicy rowPolicy = RowColumn.rowPolicy(Arrangement.spacedBy(0), centerVertically, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier companion = ModifierCompanion.INSTANCE;
            Modifier materializedModifier = ComposedModifiers.materialize(composer, companion);
            UiNodeHelpers.shared.getClass();
            Function0 nodeFactory = ComposeUiNode.constructor;
            // This startNode is closed by the endNode() at the end of the row. Adding
            // or removing children must keep that pairing.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, rowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, localMap, composer);
            Function2 nodeVersionSetter = ComposeUiNode.setNodeVersion;
            // reconcileNode runs only for a newly inserted node, or when the remembered value no
            // longer equals the current compound key hash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposeHelpers.reconcileNode(keyHash, composer, keyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, materializedModifier, composer);
            MutableState composeState = this.titleState;
            // The field always shows the current state value, so an edit that updates titleState
            // shows up on the next recomposition.
            String titleText = (String) composeState.getValue();
            androidx.compose.ui.text.TextStyle textStyle = ((Typography) composer.consume(TypographyLocals.typography)).getTitleMedium();
            CompositionLocal colorsLocal = AppThemeLocals.colors;
            // Only the colour is overridden, taken from the theme's primary colour; the other
            // titleMedium attributes stay as they are.
            androidx.compose.ui.text.TextStyle mergedStyle = TextStyle.merge(textStyle, AppColors.primary(composer.consume(colorsLocal)), 0L, null, null, 0L, 0L, null, 16744446);
            TextFieldOptions textFieldOptions = new TextFieldOptions(115);
            composer.startReplaceGroup(-2057416879);
            // The non-short-circuit | makes every changed() call run on each pass, so the composer
            // records all six inputs every time even when an earlier one already differs.
            boolean selectChanged = composer.changed(composeState) | composer.changed(this.subtitleState) | composer.changed(this.enabled) | composer.changedInstance(this.labels) | composer.changed(this.index) | composer.changed(this.onSelect);
            Object rememberedSelect = composer.rememberedValue();
            Object emptyMarker = ComposerEmpty.Empty;
            // On first composition rememberedValue() returns the Empty marker, so a SelectLambda
            // is always built once before it is reused.
            if (selectChanged || rememberedSelect == emptyMarker) {
                rememberedSelect = new SelectLambda(this.index, this.onSelect, this.labels, this.titleState, this.subtitleState, this.enabled);
                composer.updateRememberedValue(rememberedSelect);
            }
            composer.endReplaceGroup();
            WrappedContent wrappedContent = new WrappedContent(61, (Function1) rememberedSelect);
            Modifier fieldModifier = androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(1.0f), 48);
            composer.startReplaceGroup(-2057442104);
            // This callback depends only on the two states, so a change to enabled, labels, index
            // or onSelect keeps the same instance.
            boolean valueChanged = composer.changed(composeState) | composer.changed(this.subtitleState);
            Object rememberedOnValueChange = composer.rememberedValue();
            if (valueChanged || rememberedOnValueChange == emptyMarker) {
                rememberedOnValueChange = new BookUiLambda(composeState, this.subtitleState, 9);
                composer.updateRememberedValue(rememberedOnValueChange);
            }
            composer.endReplaceGroup();
            // The decoration lambda also captures titleState, so it recomposes with the field's
            // text.
            TextFieldCore.textField(titleText, (Function1) rememberedOnValueChange, fieldModifier, false, mergedStyle, textFieldOptions, wrappedContent, true, 0, 0, null, null, null, null, ComposableLambdas.composableLambda(586348198, new FieldDecorationLambda(composeState, 2), composer), composer, 102236160, 32280);
            // The divider uses the theme's onSurface colour at 35% alpha.
            Buttons.divider(androidx.compose.foundation.layout.c_2.d(companion, 28), 0.0f, ColorUtils.withAlpha(0.35f, AppColors.onSurface(composer.consume(colorsLocal))), composer, 6);
            composer.startReplaceGroup(-2057389999);
            boolean dismissChanged = composer.changed(composeState) | composer.changed(this.subtitleState) | composer.changed(this.enabled) | composer.changedInstance(this.labels) | composer.changed(this.index) | composer.changed(this.onSelect);
            Object rememberedDismiss = composer.rememberedValue();
            if (dismissChanged || rememberedDismiss == emptyMarker) {
                rememberedDismiss = new DismissLambda(this.index, this.onSelect, this.labels, this.titleState, this.subtitleState, this.enabled);
                composer.updateRememberedValue(rememberedDismiss);
            }
            composer.endReplaceGroup();
            // DismissLambda is the click handler, and MenuLambdas.noOp is passed as the button's
            // content.
            Buttons.actionButton((Function0) rememberedDismiss, androidx.compose.foundation.layout.c_2.i(companion, 44), false, null, MenuLambdas.noOp, composer, 196656, 28);
            composer.endNode();
            result = Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
