/*
 * Composable content lambda that draws PageNavigator. Its page-number flags and colors are read
 * from Compose state, and it passes four callbacks that are remembered across recompositions. Each
 * callback lives in its own replace group and is rebuilt only when the composer reports a change
 * in the inputs that group checks, or on first composition when nothing has been remembered yet.
 * The scroll callback watches theme, count, the view model, the scroll and offset states and the
 * bridge. The previous and next callbacks watch theme, the view model and the bridge. The jump
 * callback watches the view model and the settings state.
 */
package app.reader2;

import java.util.Map;

import app.data.BookConfig;
import app.data.ReaderController;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.bridge.ReadiumNavigatorBridge;
import app.reader3.ReaderUtilsKt;
import kotlin.Unit;

public final class ReaderContentLambda implements Function2 {
    public final int mode;
    public final int count;
    /**
     * mode, count and dark go to PageNavigator unchanged; count is also one of the inputs watched
     * for the scroll callback.
     */
    public final boolean dark;
    public final MutableState theme;
    public final ReaderViewModel viewModel;
    public final MutableState scrollState;
    public final MutableState offsetState;
    public final ReadiumNavigatorBridge config;
    public final MutableState settingsState;
    public final MutableState colorsState;
    public final MutableState labelsState;
    public final MutableState fontsState;
    public final BookConfig actions;
    public final MutableState tokensState;
    public final MutableState stylesState;

    public ReaderContentLambda(int mode, int count, boolean dark, MutableState theme, ReaderViewModel viewModel,
                               MutableState scrollState, MutableState offsetState, ReadiumNavigatorBridge config,
                               MutableState settingsState, MutableState colorsState, MutableState labelsState,
                               MutableState fontsState, BookConfig actions, MutableState tokensState,
                               MutableState stylesState) {
        this.mode = mode;
        this.count = count;
        this.dark = dark;
        this.theme = theme;
        this.viewModel = viewModel;
        this.scrollState = scrollState;
        this.offsetState = offsetState;
        this.config = config;
        this.settingsState = settingsState;
        this.colorsState = colorsState;
        this.labelsState = labelsState;
        this.fontsState = fontsState;
        this.actions = actions;
        this.tokensState = tokensState;
        this.stylesState = stylesState;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        Composer composer = (Composer) o;
        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            State settings = this.settingsState;
            // Both flags come from the same settings value. Reading state during composition
            // subscribes this scope, so a settings change recomposes the navigator.
            boolean visible = ((ReaderController) settings.getValue()).showPageNumbers;
            boolean enabled = ((ReaderController) settings.getValue()).usePrintedPageNumbers;
            Map colors = (Map) colorsState.getValue();
            composer.startReplaceGroup(-426819933);
            MutableState theme = this.theme;
            // The non-short-circuit | makes every changed call run. The composer compares its
            // slots in sequence, and || would skip later comparisons and misalign them.
            boolean themeChanged = composer.changed(theme) | composer.changed(count);
            ReaderViewModel viewModel = this.viewModel;
            boolean viewModelChanged = themeChanged | composer.changedInstance(viewModel);
            MutableState scrollState = this.scrollState;
            boolean scrollChanged = viewModelChanged | composer.changed(scrollState);
            MutableState offsetState = this.offsetState;
            boolean offsetChanged = scrollChanged | composer.changed(offsetState);
            ReadiumNavigatorBridge config = this.config;
            boolean invalid = offsetChanged | composer.changedInstance(config);
            Object remembered = composer.rememberedValue();
            MutableState fontsState = this.fontsState;
            // Empty marks a slot that has never been written, so the first composition always
            // creates the callback.
            Object empty = Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                // The state objects themselves are passed rather than their current values. The
                // checks above therefore react to a different state object, not to a new value
                // held in the same one.
                ReaderActionCallback callback = new ReaderActionCallback(count, actions, this.config, labelsState,
                        fontsState, theme, scrollState, tokensState, offsetState, viewModel);
                composer.updateRememberedValue(callback);
                remembered = callback;
            }

            Function1 onScroll = (Function1) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-426811971);
            // Only theme, view model and bridge are compared. The labels, fonts and styles states
            // are captured but not checked, so replacing one of those objects keeps the old
            // callback.
            boolean prevInvalid = composer.changed(theme) | composer.changedInstance(viewModel) | composer.changedInstance(config);
            Object rememberedPrev = composer.rememberedValue();
            if (prevInvalid || rememberedPrev == empty) {
                // The instance built with 0 becomes PageNavigator's onPrev argument, and the one
                // built with 1 below becomes onNext.
                ReaderNavigateAction action = new ReaderNavigateAction(viewModel, this.config, labelsState,
                        fontsState, theme, stylesState, 0);
                composer.updateRememberedValue(action);
                rememberedPrev = action;
            }

            Function0 onPrev = (Function0) rememberedPrev;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-426774575);
            boolean stateChanged = composer.changed(theme) | composer.changedInstance(viewModel);
            boolean nextInvalid = composer.changedInstance(config) | stateChanged;
            Object rememberedNext = composer.rememberedValue();
            if (nextInvalid || rememberedNext == empty) {
                ReaderNavigateAction action = new ReaderNavigateAction(viewModel, this.config, labelsState,
                        fontsState, theme, stylesState, 1);
                composer.updateRememberedValue(action);
                rememberedNext = action;
            }

            Function0 onNext = (Function0) rememberedNext;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-426826728);
            // This compares the settings state object itself, not its current value, so the
            // callback is rebuilt only when a different state object is supplied.
            boolean jumpInvalid = composer.changedInstance(viewModel) | composer.changed(settings);
            Object rememberedJump = composer.rememberedValue();
            if (jumpInvalid || rememberedJump == empty) {
                rememberedJump = new BookUiLambda(viewModel, 1, settings);
                composer.updateRememberedValue(rememberedJump);
            }

            Function1 onJump = (Function1) rememberedJump;
            composer.endReplaceGroup();
            // visible and enabled come from settings and colors from colorsState. The four
            // remembered callbacks fill the remaining slots.
            ReaderUtilsKt.PageNavigator(visible, mode, count, dark, onScroll, onPrev, onNext, enabled, colors,
                                          onJump, composer, 0);
        }

        return Unit.INSTANCE;
    }
}
