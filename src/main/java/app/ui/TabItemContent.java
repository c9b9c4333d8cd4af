/*
 * Lazy-list item content that draws one full-width row of four labelled icon buttons spaced by 8,
 * each wired to one of the four click callbacks. Three icons come from icon providers. The list
 * icon is built from vector paths on first use and stored in the static IconCache.formatListIcon,
 * so later compositions reuse the same ImageVector. Each label is a fixed two-line string split by
 * a newline.
 */
package app.ui;

import app.labels.LabelComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import graphics.ColorUtils;
import androidx.compose.ui.graphics.SolidColor;
import helpers.ComposeHelpers;
import iconcache.IconCache;
import icons.BookIcons;
import kotlin.jvm.internal.Intrinsics;
import layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.RowColumn;
import androidx.compose.foundation.lazy.LazyItemScope;
import node.ComposeUiNode;
import node.UiNodeHelpers;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.Updater;
import settingsicons.SettingsIcons;
import uicore.Alignments;
import uicore.ComposedModifiers;
import androidx.compose.ui.Modifier;
import uicore.ModifierCompanion;
import vector.DefaultTint;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;

/**
 * The four callbacks are fixed at construction and each one is attached to exactly one button.
 */
public final class TabItemContent implements Function3 {
    public final Function0 onIndexClick;
    public final Function0 onSavedClick;
    public final Function0 onSearchClick;
    public final Function0 onSettingsClick;

    public TabItemContent(Function0 onIndexClick, Function0 onSearchClick, Function0 onSavedClick, Function0 onSettingsClick) {
        this.onIndexClick = onIndexClick;
        this.onSearchClick = onSearchClick;
        this.onSavedClick = onSavedClick;
        this.onSettingsClick = onSettingsClick;
    }

    @Override // functions.ItemContentSlot
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        Object result;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // The body is skipped only when the masked change bits equal 16 and the composer allows
        // skipping.
        if ((changedFlags & 17) != 16 || !composer.getSkipping()) {
            Modifier rowModifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f);
            MeasurePolicy rowPolicy = RowColumn.rowPolicy(Arrangement.spacedBy(8), Alignments.centerVertically, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifiers.materialize(composer, rowModifier);
            UiNodeHelpers.shared.getClass();
            Function0 nodeFactory = ComposeUiNode.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNode.setMeasurePolicy, rowPolicy, composer);
            Updater.set(ComposeUiNode.setCompositionLocals, localMap, composer);
            Function2 nodeVersionSetter = ComposeUiNode.setNodeVersion;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposeHelpers.reconcileNode(keyHash, composer, keyHash, nodeVersionSetter);
            }
            Updater.set(ComposeUiNode.setModifier, materializedModifier, composer);
            ImageVector toolsIcon = BookIcons.toolsIcon();
            // Each button is given the same full-width-fraction modifier and change flags 48.
            LabelComposables.labeled(toolsIcon, "\u0627\u0628\u0632\u0627\u0631\n\u0645\u0637\u0627\u0644\u0639\u0647", this.onIndexClick, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(1.0f), 96), composer, 48);
            ImageVector cachedIcon = IconCache.formatListIcon;
            // The list icon is built once and cached
            if (cachedIcon == null) {
                // This declares a 24 by 24 size and a 24 by 24 viewport, so path coordinates map
                // one to one.
                ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Filled.FormatListBulleted", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int defaultTint = DefaultTint.defaultValue;
                // The path is filled with solid black.
                SolidColor solidColor = ColorUtils.solid(ColorUtils.Black);
                PathBuilder pathBuilder = new PathBuilder();
                // The first subpath is a circle of radius 1.5 centred at (4, 12). It starts at (4,
                // 10.5), curves to (2.5, 12), and the mirrored curves pass through (4, 13.5) and
                // (5.5, 12) back to the start.
                pathBuilder.moveTo(4.0f, 10.5f);
                pathBuilder.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                pathBuilder.reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f);
                pathBuilder.reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f);
                pathBuilder.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                pathBuilder.close();
                // The same circle at (4, 6), written with absolute coordinates.
                pathBuilder.moveTo(4.0f, 4.5f);
                pathBuilder.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                pathBuilder.reflectiveCurveTo(3.17f, 7.5f, 4.0f, 7.5f);
                pathBuilder.reflectiveCurveTo(5.5f, 6.83f, 5.5f, 6.0f);
                pathBuilder.reflectiveCurveTo(4.83f, 4.5f, 4.0f, 4.5f);
                pathBuilder.close();
                // The same circle again, centred at (4, 18).
                pathBuilder.moveTo(4.0f, 16.5f);
                pathBuilder.curveToRelative(-0.83f, 0.0f, -1.5f, 0.68f, -1.5f, 1.5f);
                pathBuilder.reflectiveCurveToRelative(0.68f, 1.5f, 1.5f, 1.5f);
                pathBuilder.reflectiveCurveToRelative(1.5f, -0.68f, 1.5f, -1.5f);
                pathBuilder.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                pathBuilder.close();
                // A bar from x 7 to 14 between y 17 and 19.
                pathBuilder.moveTo(7.0f, 19.0f);
                pathBuilder.horizontalLineTo(14.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.lineTo(7.0f, 17.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                // A bar from x 7 to 14 between y 11 and 13.
                pathBuilder.moveTo(7.0f, 13.0f);
                pathBuilder.horizontalLineTo(14.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.lineTo(7.0f, 11.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                // A longer bar from x 7 to 21 between y 5 and 7.
                pathBuilder.moveTo(7.0f, 5.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineTo(21.0f);
                pathBuilder.lineTo(21.0f, 5.0f);
                pathBuilder.lineTo(7.0f, 5.0f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidColor);
                cachedIcon = imageVectorBuilder.build();
                // Storing the built vector makes the null check above fail on every later pass, so
                // the paths are built only once.
                IconCache.formatListIcon = cachedIcon;
            }
            // onSearchClick is attached to the list-icon button, and onSavedClick, below, to the
            // search-icon button.
            LabelComposables.labeled(cachedIcon, "\u0641\u0647\u0631\u0633\u062a\n\u0641\u0635\u0644\u200c\u0647\u0627", this.onSearchClick, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(1.0f), 96), composer, 48);
            LabelComposables.labeled(IconCache.searchIcon(), "\u062c\u0633\u062a\u062c\u0648\n\u062f\u0631 \u06a9\u062a\u0627\u0628", this.onSavedClick, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(1.0f), 96), composer, 48);
            LabelComposables.labeled(SettingsIcons.settingsIcon(), "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a\n\u0645\u0637\u0627\u0644\u0639\u0647", this.onSettingsClick, androidx.compose.foundation.layout.c_2.d(ComposeHelpers.fillFraction(1.0f), 96), composer, 48);
            // This closes the row node opened at the top of this method.
            composer.endNode();
            result = Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
