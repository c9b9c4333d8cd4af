package app.ui;

import app.panels.TabLambda;
import app.panels.TabRowLambda;
import base.UnitValue;
import functions.Consumer;
import functions.VoidAction;
import helpers.ComposeHelpers;
import intrinsics.Intrinsics;
import lambdas.ComposableLambda;
import lazy.LazyListScope;

/**
 * Lazy row of four tab items, added in the order of the constructor's callbacks. Only the last
 * item receives the enabled flag.
 */
public final class TabRowContent implements Consumer {
    public final boolean enabled;
    public final VoidAction onFirstTab;
    public final VoidAction onFourthTab;
    public final VoidAction onSecondTab;
    public final VoidAction onThirdTab;

    public TabRowContent(VoidAction onFirstTab, VoidAction onSecondTab, VoidAction onThirdTab, boolean enabled, VoidAction onFourthTab) {
        this.onFirstTab = onFirstTab;
        this.onSecondTab = onSecondTab;
        this.onThirdTab = onThirdTab;
        this.enabled = enabled;
        this.onFourthTab = onFourthTab;
    }

    @Override // functions.Consumer
    public final Object accept(Object scopeObject) {
        LazyListScope lazyListScope = (LazyListScope) scopeObject;
        // A null scope is rejected before any tab is added.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        TabLambda tabLambda = new TabLambda(5, this.onFirstTab);
        // The first three items share TabLambda and differ only in their first argument and
        // callback. Their ComposableLambda keys must stay distinct.
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1352320323, tabLambda, true));
        TabLambda tabLambda2 = new TabLambda(6, this.onSecondTab);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1782272396, tabLambda2, true));
        TabLambda tabLambda3 = new TabLambda(7, this.onThirdTab);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1763845643, tabLambda3, true));
        TabRowLambda tabRowLambda = new TabRowLambda(1, this.onFourthTab, this.enabled);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1745418890, tabRowLambda, true));
        return UnitValue.Value;
    }
}
