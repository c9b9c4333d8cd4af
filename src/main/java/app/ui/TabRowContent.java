/*
 * Fills a LazyRow with four entries in fixed order. The first three are TabLambda items built from
 * onFirstTab, onSecondTab and onThirdTab with the variant values 5, 6 and 7. The last is a
 * TabRowLambda holding onFourthTab and the enabled flag. Each entry is wrapped in a
 * ComposableLambda with its own key.
 */
package app.ui;

import app.panels.TabLambda;
import app.panels.TabRowLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListScope;

public final class TabRowContent implements Function1 {
    public final boolean enabled;
    public final Function0 onFirstTab;
    public final Function0 onFourthTab;
    public final Function0 onSecondTab;
    public final Function0 onThirdTab;

    public TabRowContent(Function0 onFirstTab, Function0 onSecondTab, Function0 onThirdTab, boolean enabled, Function0 onFourthTab) {
        this.onFirstTab = onFirstTab;
        this.onSecondTab = onSecondTab;
        this.onThirdTab = onThirdTab;
        this.enabled = enabled;
        this.onFourthTab = onFourthTab;
    }

    @Override // functions.Consumer
    public final Object invoke(Object scopeObject) {
        LazyListScope lazyListScope = (LazyListScope) scopeObject;
        // A null scope fails here, before any entry is added.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        TabLambda tabLambda = new TabLambda(5, this.onFirstTab);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1352320323, tabLambda, true));
        TabLambda tabLambda2 = new TabLambda(6, this.onSecondTab);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1782272396, tabLambda2, true));
        TabLambda tabLambda3 = new TabLambda(7, this.onThirdTab);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1763845643, tabLambda3, true));
        // Only this fourth entry receives the enabled flag. The three TabLambda entries are built
        // the same way whatever its value.
        TabRowLambda tabRowLambda = new TabRowLambda(1, this.onFourthTab, this.enabled);
        ComposeHelpers.addItem(lazyListScope, new ComposableLambda(-1745418890, tabRowLambda, true));
        return Unit.INSTANCE;
    }
}
