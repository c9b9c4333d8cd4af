package app.ui;

import java.util.Map;

import app.actions.ActionLambda;
import app.actions.ValueLambda;
import app.annotation.AnnotationUtils;
import app.reader3.ReaderUtilsKt;
import base.UnitValue;
import border.BorderStroke;
import functions.ComposableSlot;
import functions.Consumer;
import functions.VoidAction;
import helpers.ComposeHelpers;
import intrinsics.Intrinsics;
import lambdas.ComposableLambdas;
import layout.Arrangement;
import layout.ColumnHelper;
import layout.ColumnPolicy;
import layout.ColumnScopes;
import layout.MeasurePolicy;
import layout.RowColumn;
import material.AppColors;
import material.AppThemeLocals;
import material.AppTypography;
import material.Buttons;
import material.Surfaces;
import material.Texts;
import material.TypographyLocals;
import node.ComposeUiNode;
import node.UiNodeFactory;
import node.UiNodeHelpers;
import node.UiNodeSetter;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.Updater;
import shapes.CornerShape;
import shapes.Shapes;
import uicore.Alignment;
import uicore.Alignments;
import uicore.ComposedModifiers;
import uicore.Modifier;
import uicore.ModifierCompanion;

/**
 * Pager screen column. It holds a header row with the page label and two buttons, an optional page
 * selector, and an action row with the header surface and two text buttons. Below those, the title
 * state's value is shown as text when it is non-null.
 */
public final class PagerScreenContent implements ComposableSlot {
    public final boolean canGoNext;
    public final boolean canGoPrev;
    public final boolean isLoading;
    public final VoidAction nextAction;
    public final Map pageCounts;
    public final int pageCount;
    public final int pageIndex;
    public final VoidAction prevAction;
    public final Consumer onPageChange;
    public final Consumer onPrevPage;
    public final String subtitle;
    public final ComposeState subtitleState;
    public final String title;
    public final ComposeState titleState;
    public final boolean showPager;

    public PagerScreenContent(boolean showPager, int pageIndex, int pageCount, boolean isLoading, Consumer onPrevPage, String title, String subtitle, Consumer onPageChange, boolean canGoNext, boolean canGoPrev, VoidAction prevAction, VoidAction nextAction, ComposeState titleState, ComposeState subtitleState, Map pageCounts) {
        this.showPager = showPager;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.isLoading = isLoading;
        this.onPrevPage = onPrevPage;
        this.title = title;
        this.subtitle = subtitle;
        this.onPageChange = onPageChange;
        this.canGoNext = canGoNext;
        this.canGoPrev = canGoPrev;
        this.prevAction = prevAction;
        this.nextAction = nextAction;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.pageCounts = pageCounts;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object composerObject, Object changedObject) {
        Object result;
        Composer composer = (Composer) composerObject;
        // The same skip rule as the other slots applies: low two change bits equal to 2, plus a
        // skipping composer, skips the body.
        if ((((Number) changedObject).intValue() & 3) != 2 || !composer.skipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier paddedModifier = androidx.compose.foundation.layout.b_2.i(ColumnScopes.columnScope(androidx.compose.foundation.layout.c_2.c(companion, 1.0f)), 12, 8);
            // Children are spaced 5 apart and aligned to the start.
            ColumnPolicy columnPolicy = ColumnHelper.columnPolicy(Arrangement.spacedBy(5), Alignments.centerStart, composer, 6);
            int columnKeyHash = composer.compositeKeyHash;
            CompositionLocalMap columnLocalMap = composer.currentLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(composer, paddedModifier);
            UiNodeHelpers.shared.getClass();
            UiNodeFactory nodeFactory = ComposeUiNode.constructor;
            // Four nodes are opened in this method: the column, the header row, the buttons row
            // and the action row. Each is closed by one endReplaceGroup(true). The two closes
            // right after the second button end the buttons row and then the header row.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, columnPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, columnLocalMap, composer);
            UiNodeSetter nodeVersionSetter = ComposeUiNode.setNodeVersion;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                ComposeHelpers.reconcileNode(columnKeyHash, composer, columnKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, columnModifier, composer);
            Modifier headerRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
            Alignment centerVertically = Alignments.centerVertically;
            MeasurePolicy headerRowPolicy = RowColumn.rowPolicy(Arrangement.spaceBetween, centerVertically, composer, 54);
            int headerKeyHash = composer.compositeKeyHash;
            CompositionLocalMap headerLocalMap = composer.currentLocalMap();
            Modifier headerModifier = ComposedModifiers.materialize(composer, headerRowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, headerRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, headerLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                ComposeHelpers.reconcileNode(headerKeyHash, composer, headerKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, headerModifier, composer);
            // The label is the prefix, then the title, then the separator, then the subtitle. For
            // title "3" and subtitle "10", the text reads prefix + "3" + separator + "10".
            StringBuilder pageText = new StringBuilder("\u0635\u0641\u062d\u0647 ");
            pageText.append(this.title);
            String separator = " \u0627\u0632 ";
            CompositionLocal typographyLocal = TypographyLocals.typography;
            Texts.text(androidx.datastore.preferences.protobuf.m0_2.x(pageText, separator, this.subtitle), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(typographyLocal)).pageStyle, composer, 0, 0, 65534);
            MeasurePolicy buttonsRowPolicy = RowColumn.rowPolicy(Arrangement.start, centerVertically, composer, 48);
            int buttonsKeyHash = composer.compositeKeyHash;
            CompositionLocalMap buttonsLocalMap = composer.currentLocalMap();
            Modifier buttonsModifier = ComposedModifiers.materialize(composer, companion);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, buttonsRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, buttonsLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonsKeyHash))) {
                ComposeHelpers.reconcileNode(buttonsKeyHash, composer, buttonsKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, buttonsModifier, composer);
            composer.startReplaceGroup(-1467060452);
            Consumer consumer = this.onPageChange;
            // Both buttons capture only onPageChange, so each remembered action is rebuilt only
            // when that consumer changes. The two actions differ only in their first argument.
            boolean firstChanged = composer.changed(consumer);
            Object rememberedFirst = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.Empty;
            if (firstChanged || rememberedFirst == emptyMarker) {
                rememberedFirst = new ActionLambda(9, consumer);
                composer.updateRememberedValue(rememberedFirst);
            }
            composer.endReplaceGroup(false);
            Buttons.actionButton((VoidAction) rememberedFirst, null, false, null, ComposableLambdas.composableLambda(1210394166, new ValueLambda(2, this.canGoPrev), composer), composer, 196608, 30);
            composer.startReplaceGroup(-1467046565);
            boolean secondChanged = composer.changed(consumer);
            Object rememberedSecond = composer.rememberedValue();
            if (secondChanged || rememberedSecond == emptyMarker) {
                rememberedSecond = new ActionLambda(10, consumer);
                composer.updateRememberedValue(rememberedSecond);
            }
            composer.endReplaceGroup(false);
            // Only this second button receives canGoNext; the first one passes a fixed false in
            // the same position.
            Buttons.actionButton((VoidAction) rememberedSecond, null, this.canGoNext, null, ComposableLambdas.composableLambda(1558448031, new ValueLambda(3, this.canGoPrev), composer), composer, 196608, 26);
            composer.endReplaceGroup(true);
            composer.endReplaceGroup(true);
            // This replace group keeps slot positions stable whether or not showPager includes the
            // page selector.
            composer.startReplaceGroup(992269147);
            if (this.showPager) {
                AnnotationUtils.PageSelector(Integer.valueOf(this.pageIndex), Integer.valueOf(this.pageCount), this.isLoading, this.onPrevPage, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), false, composer, 221184);
            }
            composer.endReplaceGroup(false);
            Modifier actionsRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
            MeasurePolicy actionsRowPolicy = RowColumn.rowPolicy(Arrangement.spacedBy(4), centerVertically, composer, 54);
            int actionsKeyHash = composer.compositeKeyHash;
            CompositionLocalMap actionsLocalMap = composer.currentLocalMap();
            Modifier actionsModifier = ComposedModifiers.materialize(composer, actionsRowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, actionsRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, actionsLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(actionsKeyHash))) {
                ComposeHelpers.reconcileNode(actionsKeyHash, composer, actionsKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, actionsModifier, composer);
            CornerShape roundedShape = Shapes.rounded(12);
            long borderColor;
            // The border is highlighted while the title state holds a value
            if (this.titleState.getValue() != null) {
                // Each branch has its own group key, so slots stay separate when the title state
                // switches between null and non-null.
                composer.startReplaceGroup(1376674467);
                borderColor = ((AppColors) composer.consume(AppThemeLocals.colors)).secondary;
            } else {
                composer.startReplaceGroup(1376675653);
                borderColor = ((AppColors) composer.consume(AppThemeLocals.colors)).onSurface;
            }
            composer.endReplaceGroup(false);
            BorderStroke borderStroke = ReaderUtilsKt.borderStroke(1, borderColor);
            CompositionLocal colorsLocal = AppThemeLocals.colors;
            // The surface has 12-radius rounded corners and a 1-wide border in the color chosen
            // above. Its content is the header bar row, keyed 339434309.
            Surfaces.surface(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.m(companion, 118), 48), roundedShape, ((AppColors) composer.consume(colorsLocal)).background, 0L, 0.0f, 0.0f, borderStroke, ComposableLambdas.composableLambda(339434309, new HeaderBarContent(this.pageCount, this.onPrevPage, this.pageCounts, this.subtitleState, this.titleState, this.canGoPrev), composer), composer, 12582918, 56);
            // Both text buttons share the same modifier and padding. They differ only in their
            // action and content.
            Buttons.textButton(this.prevAction, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(0.9f), 48), false, null, null, null, androidx.compose.foundation.layout.b_2.a(2, 0.0f, 2), MenuLambdas.start, composer, 817889280, 380);
            Buttons.textButton(this.nextAction, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(0.9f), 48), false, null, null, null, androidx.compose.foundation.layout.b_2.a(2, 0.0f, 2), MenuLambdas.end, composer, 817889280, 380);
            composer.endReplaceGroup(true);
            composer.startReplaceGroup(992391495);
            ComposeState composeState = this.titleState;
            // The state is read a second time below. The empty-string fallback keeps the text
            // non-null if that second read returns null.
            if (composeState.getValue() != null) {
                String stateText = (String) composeState.getValue();
                if (stateText == null) {
                    stateText = "";
                }
                Texts.text(stateText, null, ((AppColors) composer.consume(colorsLocal)).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(typographyLocal)).subtitleStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceGroup(false);
            composer.endReplaceGroup(true);
            result = UnitValue.Value;
        } else {
            composer.skipToGroupEnd();
            result = UnitValue.Value;
        }
        return result;
    }
}
