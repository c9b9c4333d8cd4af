/*
 * Function object that, when invoked with a composer, renders through WebViewScripts.render using
 * three captured flags, a modifier and a changed-flags value captured at creation.
 */
package app.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PageComposable implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Modifier modifier;
    /**
     * Changed-flags value captured at creation; invoke derives the forwarded flags from this field
     * rather than from its second argument.
     */
    public final int changed;

    public PageComposable(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Modifier modifier, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read; invoke uses only the composer from the first.
        Composer composer = (Composer) obj;
        // Bit 0 of the stored flags is set before they pass through updateChangedFlags, then all arguments
        // are forwarded to WebViewScripts.render.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WebViewScripts.render(this.firstFlag, this.secondFlag, this.thirdFlag, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
