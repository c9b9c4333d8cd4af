/*
 * Fills a LazyColumn in a fixed order. A SettingsHeaderItem always comes first. A details item
 * follows when hasHeader is true, and a footer item when hasFooter is true. The tools spacer,
 * tools title and a four-button tab item always follow. A results spacer, results title and
 * ResultsItemContent are added only when items is non-empty. Entries built from fields are wrapped
 * in a ComposableLambda with its own key, while spacers and titles reuse the shared specs in
 * LazyItemSpecs.
 */
package app.ui;

import java.util.List;

import app.panels.DetailsItemContent;
import app.panels.FooterItemContent;
import app.panels.ResultsItemContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListScope;
import textinput.ResultTransform;

public final class SettingsListContent implements Function1 {
    public final String caption;
    public final boolean enabledFlag;
    public final boolean hasFooter;
    public final boolean hasHeader;
    public final String hint;
    public final List items;
    public final int itemIndex;
    public final String label;
    /**
     * onAction1 and onAction2 go to the footer item, and onAction3 to onAction6 go to
     * TabItemContent in order as its index, search, saved and settings clicks.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onFirstAction;
    public final Function0 onTitleClick;
    public final ResultTransform resultTransform;
    public final Float rating;
    public final int sectionIndex;
    public final String subtitle;
    public final String title;
    public final String footerText;

    public SettingsListContent(boolean hasHeader, boolean hasFooter, List items, int sectionIndex, int itemIndex, String title, Function0 onTitleClick, String subtitle, String label, Float rating, String hint, boolean enabledFlag, String caption, Function0 onFirstAction, String footerText, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, ResultTransform resultTransform) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.items = items;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.title = title;
        this.onTitleClick = onTitleClick;
        this.subtitle = subtitle;
        this.label = label;
        this.rating = rating;
        this.hint = hint;
        this.enabledFlag = enabledFlag;
        this.caption = caption;
        this.onFirstAction = onFirstAction;
        this.footerText = footerText;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.resultTransform = resultTransform;
    }

    @Override // functions.Consumer
    public final Object invoke(Object scopeObject) {
        Object unitValue;
        LazyListScope lazyListScope = (LazyListScope) scopeObject;
        // A null scope fails here, before any item is added.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        SettingsHeaderItem settingsHeaderItem = new SettingsHeaderItem(this.sectionIndex, this.itemIndex, this.title, this.onTitleClick);
        // The header item is added unconditionally and gets sectionIndex, itemIndex, title and
        // onTitleClick.
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(950005781, settingsHeaderItem, true));
        if (this.hasHeader) {
            // The details item bundles onFirstAction, rating, subtitle, label, hint, caption and
            // enabledFlag, and is added only when hasHeader is true.
            ComposableLambda detailsLambda = new ComposableLambda(1964618394, new DetailsItemContent(this.onFirstAction, this.rating, this.subtitle, this.label, this.hint, this.caption, this.enabledFlag), true);
            ComposeHelpers.addItem(lazyListScope, detailsLambda);
        }
        if (this.hasFooter) {
            // The footer item gets footerText and the first two action callbacks, and is added
            // only when hasFooter is true.
            ComposableLambda footerLambda = new ComposableLambda(819931011, new FooterItemContent(this.footerText, this.onAction1, this.onAction2, 2), true);
            ComposeHelpers.addItem(lazyListScope, footerLambda);
        }
        ComposeHelpers.addItem(lazyListScope, LazyItemSpecs.toolsSpacer);
        ComposeHelpers.addItem(lazyListScope, LazyItemSpecs.toolsTitle);
        ComposableLambda tabsLambda = new ComposableLambda(-1419416196, new TabItemContent(this.onAction3, this.onAction4, this.onAction5, this.onAction6), true);
        ComposeHelpers.addItem(lazyListScope, tabsLambda);
        List list = this.items;
        // An empty list skips the whole results section, including its spacer and title. Both
        // branches return Unit.
        if (!list.isEmpty()) {
            ComposeHelpers.addItem(lazyListScope, LazyItemSpecs.resultsSpacer);
            ComposeHelpers.addItem(lazyListScope, LazyItemSpecs.resultsTitle);
            // ResultsItemContent gets the whole list and resultTransform as one entry, not one
            // entry per element.
            ComposeHelpers.addItem(lazyListScope, new ComposableLambda(131807466, new ResultsItemContent(list, this.resultTransform), true));
            unitValue = Unit.INSTANCE;
        } else {
            unitValue = Unit.INSTANCE;
        }
        return unitValue;
    }
}
