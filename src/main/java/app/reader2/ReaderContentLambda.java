package app.reader2;

import java.util.Map;

import model.BookConfig;
import model.ReaderController;
import n0.i2_2;
import navigator.ReadiumNavigatorBridge;
import app.reader3.ReaderUtilsKt;

/**
 * Supplies the page selector bar and four callbacks for it. Each callback is cached and rebuilt
 * only when an input it is checked against changes.
 */
public final class ReaderContentLambda implements g6.e_2 {
    public final int mode;
    public final int count;
    public final boolean dark;
    public final n0.y0_2 theme;
    public final ReaderViewModel viewModel;
    public final n0.y0_2 scrollState;
    public final n0.y0_2 offsetState;
    public final ReadiumNavigatorBridge config;
    public final n0.y0_2 settingsState;
    public final n0.y0_2 colorsState;
    public final n0.y0_2 labelsState;
    public final n0.y0_2 fontsState;
    public final BookConfig actions;
    public final n0.y0_2 tokensState;
    public final n0.y0_2 stylesState;

    public ReaderContentLambda(int mode, int count, boolean dark, n0.y0_2 theme, ReaderViewModel viewModel,
                               n0.y0_2 scrollState, n0.y0_2 offsetState, ReadiumNavigatorBridge config,
                               n0.y0_2 settingsState, n0.y0_2 colorsState, n0.y0_2 labelsState,
                               n0.y0_2 fontsState, BookConfig actions, n0.y0_2 tokensState,
                               n0.y0_2 stylesState) {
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
    public final Object d(Object o, Object changed) {
        n0.p_2 composer = (n0.p_2) o;
        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if ((((Number) changed).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            i2_2 settings = this.settingsState;
            // settingsState is read twice. Both flags come from its current ReaderController
            // value.
            boolean visible = ((ReaderController) settings.getValue()).visible;
            boolean enabled = ((ReaderController) settings.getValue()).enabled;
            Map colors = (Map) colorsState.getValue();
            composer.S(-426819933);
            n0.y0_2 theme = this.theme;
            // The checks are joined with a non-short-circuit |, so every check runs on each call,
            // even after an earlier one has reported a change.
            boolean themeChanged = composer.f(theme) | composer.d(count);
            ReaderViewModel viewModel = this.viewModel;
            boolean viewModelChanged = themeChanged | composer.h(viewModel);
            n0.y0_2 scrollState = this.scrollState;
            boolean scrollChanged = viewModelChanged | composer.f(scrollState);
            n0.y0_2 offsetState = this.offsetState;
            boolean offsetChanged = scrollChanged | composer.f(offsetState);
            ReadiumNavigatorBridge config = this.config;
            boolean invalid = offsetChanged | composer.h(config);
            Object remembered = composer.I();
            n0.y0_2 fontsState = this.fontsState;
            n0.s0_2 empty = n0.l_2.a;
            // The scroll callback is rebuilt when any checked input changed or when the stored
            // value is still the empty marker. Otherwise the stored instance is reused.
            if (invalid || remembered == empty) {
                ReaderActionCallback callback = new ReaderActionCallback(count, actions, this.config, labelsState,
                        fontsState, theme, scrollState, tokensState, offsetState, viewModel);
                composer.c0(callback);
                remembered = callback;
            }

            g6.c_2 onScroll = (g6.c_2) remembered;
            composer.p(false);
            composer.S(-426811971);
            // Only theme, viewModel and config are checked here. A change to labelsState,
            // fontsState or stylesState alone keeps the stored onPrev instance.
            boolean prevInvalid = composer.f(theme) | composer.h(viewModel) | composer.h(config);
            Object rememberedPrev = composer.I();
            if (prevInvalid || rememberedPrev == empty) {
                // onPrev and onNext are both ReaderNavigateAction and differ only in the final
                // argument: 0 here, 1 for onNext.
                ReaderNavigateAction action = new ReaderNavigateAction(viewModel, this.config, labelsState,
                        fontsState, theme, stylesState, 0);
                composer.c0(action);
                rememberedPrev = action;
            }

            g6.a_2 onPrev = (g6.a_2) rememberedPrev;
            composer.p(false);
            composer.S(-426774575);
            boolean stateChanged = composer.f(theme) | composer.h(viewModel);
            boolean nextInvalid = composer.h(config) | stateChanged;
            Object rememberedNext = composer.I();
            if (nextInvalid || rememberedNext == empty) {
                ReaderNavigateAction action = new ReaderNavigateAction(viewModel, this.config, labelsState,
                        fontsState, theme, stylesState, 1);
                composer.c0(action);
                rememberedNext = action;
            }

            g6.a_2 onNext = (g6.a_2) rememberedNext;
            composer.p(false);
            composer.S(-426826728);
            // onJump is checked only against viewModel and the settings state object, not against
            // the value that object holds.
            boolean jumpInvalid = composer.h(viewModel) | composer.f(settings);
            Object rememberedJump = composer.I();
            if (jumpInvalid || rememberedJump == empty) {
                rememberedJump = new BookUiLambda(viewModel, 1, settings);
                composer.c0(rememberedJump);
            }

            g6.c_2 onJump = (g6.c_2) rememberedJump;
            composer.p(false);
            ReaderUtilsKt.PageSelectorBar(visible, mode, count, dark, onScroll, onPrev, onNext, enabled, colors,
                                          onJump, composer, 0);
        }

        return t5.m_2.a;
    }
}
