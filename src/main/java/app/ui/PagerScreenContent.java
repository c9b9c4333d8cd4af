/*
 * Builds a padded column for a paged screen. Its header row shows a caption made from title and
 * subtitle next to two action buttons. An optional PageSelector follows, then a row with a
 * bordered surface that hosts HeaderBarContent and two text buttons. Last comes a
 * secondary-coloured line that appears only while titleState holds a value. titleState controls
 * both that line and the surface border colour, so clearing it to null hides the line and turns
 * the border back to onSurface. The outer column, the header row and the inner buttons row and
 * action row are native nodes, and each opened node must be matched by exactly one endNode.
 */
package app.ui;

import java.util.Map;

import app.actions.ActionLambda;
import app.actions.ValueLambda;
import app.annotation.AnnotationUtils;
import app.reader3.ReaderUtilsKt;
import kotlin.Unit;
import androidx.compose.foundation.BorderStroke;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambdas;
import layout.Arrangement;
import layout.ColumnHelper;
import layout.ColumnScopes;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.RowColumn;
import material.AppColors;
import material.AppThemeLocals;
import androidx.compose.material3.Typography;
import material.Buttons;
import material.Surfaces;
import material.Texts;
import material.TypographyLocals;
import node.ComposeUiNode;
import node.UiNodeHelpers;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Updater;
import androidx.compose.foundation.shape.RoundedCornerShape;
import shapes.Shapes;
import androidx.compose.ui.Alignment;
import uicore.Alignments;
import uicore.ComposedModifiers;
import androidx.compose.ui.Modifier;
import uicore.ModifierCompanion;

/**
 * Every field is captured at construction and read in invoke. Only the two MutableState fields can
 * change while this instance is still in use.
 */
public final class PagerScreenContent implements Function2 {
    public final boolean canGoNext;
    public final boolean canGoPrev;
    public final boolean isLoading;
    public final Function0 nextAction;
    public final Map pageCounts;
    public final int pageCount;
    public final int pageIndex;
    public final Function0 prevAction;
    public final Function1 onPageChange;
    public final Function1 onPrevPage;
    public final String subtitle;
    public final MutableState subtitleState;
    public final String title;
    public final MutableState titleState;
    public final boolean showPager;

    public PagerScreenContent(boolean showPager, int pageIndex, int pageCount, boolean isLoading, Function1 onPrevPage, String title, String subtitle, Function1 onPageChange, boolean canGoNext, boolean canGoPrev, Function0 prevAction, Function0 nextAction, MutableState titleState, MutableState subtitleState, Map pageCounts) {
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
        // The body is skipped only when the low two change bits equal 2 and the composer allows
        // skipping.
        if ((((Number) changedObject).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier companion = ModifierCompanion.INSTANCE;
            Modifier paddedModifier = androidx.compose.foundation.layout.b_2.i(ColumnScopes.columnScope(androidx.compose.foundation.layout.c_2.c(companion, 1.0f)), 12, 8);
            // The column's children are spaced by 5 and aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnHelper.columnPolicy(Arrangement.spacedBy(5), Alignments.start, composer, 6);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(composer, paddedModifier);
            UiNodeHelpers.shared.getClass();
            Function0 nodeFactory = ComposeUiNode.constructor;
            // Four nodes are opened in this method: the column, the header row, the buttons row
            // and the action row. Each is closed by one endNode(). The two closes
            // right after the second button end the buttons row and then the header row.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, columnPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, columnLocalMap, composer);
            Function2 nodeVersionSetter = ComposeUiNode.setNodeVersion;
            // The node-version reconcile runs only on insertion, or when the remembered value
            // differs from the column's key hash. The header, buttons and action rows repeat the
            // same check with their own hashes.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                ComposeHelpers.reconcileNode(columnKeyHash, composer, columnKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, columnModifier, composer);
            Modifier headerRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            // spaceBetween pushes the caption to one end of the header row and the nested buttons
            // row to the other.
            MeasurePolicy headerRowPolicy = RowColumn.rowPolicy(Arrangement.spaceBetween, centerVertically, composer, 54);
            int headerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifiers.materialize(composer, headerRowModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, headerRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, headerLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                ComposeHelpers.reconcileNode(headerKeyHash, composer, headerKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, headerModifier, composer);
            // The caption is the fixed prefix, then title, the fixed separator and subtitle. For
            // example, title "3" and subtitle "10" give the prefix, 3, the separator, then 10.
            StringBuilder pageText = new StringBuilder("\u0635\u0641\u062d\u0647 ");
            pageText.append(this.title);
            String separator = " \u0627\u0632 ";
            CompositionLocal typographyLocal = TypographyLocals.typography;
            // The caption uses the theme's titleSmall style with every other text parameter left
            // at its default.
            Texts.text(pageText.append(separator).append(this.subtitle).toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleSmall(), composer, 0, 0, 65534);
            MeasurePolicy buttonsRowPolicy = RowColumn.rowPolicy(Arrangement.start, centerVertically, composer, 48);
            int buttonsKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsModifier = ComposedModifiers.materialize(composer, companion);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, buttonsRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, buttonsLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(buttonsKeyHash))) {
                ComposeHelpers.reconcileNode(buttonsKeyHash, composer, buttonsKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, buttonsModifier, composer);
            composer.startReplaceGroup(-1467060452);
            // Both header buttons wrap this same onPageChange callback, each in its own
            // ActionLambda variant.
            Function1 consumer = this.onPageChange;
            boolean firstChanged = composer.changed(consumer);
            Object rememberedFirst = composer.rememberedValue();
            Object emptyMarker = ComposerEmpty.Empty;
            // The first ActionLambda is rebuilt only when onPageChange changes, or on first
            // composition when the Empty marker is read.
            if (firstChanged || rememberedFirst == emptyMarker) {
                rememberedFirst = new ActionLambda(9, consumer);
                composer.updateRememberedValue(rememberedFirst);
            }
            composer.endReplaceGroup();
            // The content lambdas of both buttons capture canGoPrev. The only argument that
            // differs between the two calls is the third, which is false here and canGoNext for
            // the second button.
            Buttons.actionButton((Function0) rememberedFirst, null, false, null, ComposableLambdas.composableLambda(1210394166, new ValueLambda(2, this.canGoPrev), composer), composer, 196608, 30);
            composer.startReplaceGroup(-1467046565);
            boolean secondChanged = composer.changed(consumer);
            Object rememberedSecond = composer.rememberedValue();
            // The second remembered ActionLambda, like the first, is rebuilt only when
            // onPageChange changes.
            if (secondChanged || rememberedSecond == emptyMarker) {
                rememberedSecond = new ActionLambda(10, consumer);
                composer.updateRememberedValue(rememberedSecond);
            }
            composer.endReplaceGroup();
            Buttons.actionButton((Function0) rememberedSecond, null, this.canGoNext, null, ComposableLambdas.composableLambda(1558448031, new ValueLambda(3, this.canGoPrev), composer), composer, 196608, 26);
            // These two closes end the buttons row and then the header row, so the PageSelector
            // below becomes a direct child of the column.
            composer.endNode();
            composer.endNode();
            // The replace group wraps the conditional PageSelector, so the composer's group
            // structure stays consistent whether showPager is true or false.
            composer.startReplaceGroup(992269147);
            if (this.showPager) {
                // PageSelector gets pageIndex and pageCount boxed as Integer, the loading flag and
                // onPrevPage.
                AnnotationUtils.PageSelector(Integer.valueOf(this.pageIndex), Integer.valueOf(this.pageCount), this.isLoading, this.onPrevPage, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), false, composer, 221184);
            }
            composer.endReplaceGroup();
            Modifier actionsRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
            // The action row spaces its children by 4 and centres them vertically.
            MeasurePolicy actionsRowPolicy = RowColumn.rowPolicy(Arrangement.spacedBy(4), centerVertically, composer, 54);
            int actionsKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap actionsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier actionsModifier = ComposedModifiers.materialize(composer, actionsRowModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, actionsRowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, actionsLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(actionsKeyHash))) {
                ComposeHelpers.reconcileNode(actionsKeyHash, composer, actionsKeyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, actionsModifier, composer);
            RoundedCornerShape roundedShape = Shapes.rounded(12);
            long borderColor;
            // The border is highlighted while the title state holds a value
            if (this.titleState.getValue() != null) {
                // Each branch opens its own replace group with a distinct key, so switching
                // between a null and a non-null title swaps groups instead of reusing the other
                // branch's slots.
                composer.startReplaceGroup(1376674467);
                borderColor = AppColors.secondary(composer.consume(AppThemeLocals.colors));
            } else {
                composer.startReplaceGroup(1376675653);
                borderColor = AppColors.onSurface(composer.consume(AppThemeLocals.colors));
            }
            composer.endReplaceGroup();
            // The border is 1 wide and uses the colour chosen above.
            BorderStroke borderStroke = ReaderUtilsKt.borderStroke(1, borderColor);
            CompositionLocal colorsLocal = AppThemeLocals.colors;
            // The surface content is HeaderBarContent built with pageCount as its index,
            // onPrevPage as its select callback, pageCounts as its labels and canGoPrev as its
            // enabled flag. subtitleState and titleState are passed in that order into the
            // constructor's titleState and subtitleState parameters.
            Surfaces.surface(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.m(companion, 118), 48), roundedShape, AppColors.background(composer.consume(colorsLocal)), 0L, 0.0f, 0.0f, borderStroke, ComposableLambdas.composableLambda(339434309, new HeaderBarContent(this.pageCount, this.onPrevPage, this.pageCounts, this.subtitleState, this.titleState, this.canGoPrev), composer), composer, 12582918, 56);
            // The two text buttons run prevAction and nextAction directly, with MenuLambdas.start
            // and MenuLambdas.end as their content.
            Buttons.textButton(this.prevAction, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(0.9f), 48), false, null, null, null, androidx.compose.foundation.layout.b_2.a(2, 0.0f, 2), MenuLambdas.start, composer, 817889280, 380);
            Buttons.textButton(this.nextAction, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(0.9f), 48), false, null, null, null, androidx.compose.foundation.layout.b_2.a(2, 0.0f, 2), MenuLambdas.end, composer, 817889280, 380);
            // This closes the action row, so the trailing text below becomes a child of the
            // column.
            composer.endNode();
            composer.startReplaceGroup(992391495);
            MutableState composeState = this.titleState;
            // This replace group keeps the slot layout stable whether the trailing text is shown
            // or not.
            if (composeState.getValue() != null) {
                String stateText = (String) composeState.getValue();
                // The second getValue is a separate read from the earlier null check, so a null
                // read here still yields the empty string instead of null.
                if (stateText == null) {
                    stateText = "";
                }
                // The trailing line uses the theme's secondary colour and bodySmall style.
                Texts.text(stateText, null, AppColors.secondary(composer.consume(colorsLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 0, 65530);
            }
            composer.endReplaceGroup();
            // This closes the outer column that was opened first in this method.
            composer.endNode();
            result = Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
