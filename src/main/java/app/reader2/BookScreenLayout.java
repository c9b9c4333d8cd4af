/*
 * Renders the reader screen as a Compose content lambda. On each pass that is not skipped, it
 * reads the current ReaderState and several separate state holders, derives a progress flag and
 * message, and passes them with the book's config values into ReaderScreen. The callbacks given to
 * the screen come from remembered slots, so a recomposition with unchanged inputs hands
 * ReaderScreen the same lambda objects as before. The large event handler receives most of the
 * mutable state holders, so events raised by the screen write back into the same states this
 * lambda reads.
 */
package app.reader2;

import java.util.List;

import app.data.BookConfig;
import app.data.BookmarkDao;
import app.books.PreferencesRepository;
import app.data.ReaderController;
import app.bridge.ReadiumNavigatorBridge;
import app.notes.VoiceNoteRecorder;
import app.reader.BookFileStore;
import app.reader.ReaderStateLambda;
import app.reader.ValueProducer;
import app.reader3.ReaderUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.activity.ComponentActivity;

/**
 * Each instance only holds what it was built with; all work happens in invoke, which can run many
 * times for one instance.
 */
public final class BookScreenLayout implements Function2 {

    public final BookConfig book;
    public final boolean fullCopyMode;
    public final ReaderController readerSettings;
    public final int itemIndex;
    public final boolean isEnabled;

    public final ReaderViewModel stateHolder;
    public final CoroutineScope coroutineScope;
    public final Function0 onNavigateBack;
    public final Function0 onChapterSelected;
    public final Function0 onNoteSaved;
    /**
     * Holds a ReaderState. invoke reads most screen values from it and hands the holder itself to
     * two of the remembered callbacks.
     */
    public final MutableState bookState;
    public final Function0 onRetry;
    public final ReadiumNavigatorBridge navigatorBridge;
    public final MutableState isLoading;
    public final MutableState isPaused;
    public final BookmarkDao bookmarkDao;
    public final ComponentActivity componentActivity;
    public final VoiceNoteRecorder voiceNoteRecorder;
    public final MutableState isSelectionMode;
    public final PreferencesRepository preferences;
    public final BookFileStore packageStore;
    public final MutableState pageTitle;
    public final MutableState progressPercent;
    public final MutableState durationMs;
    public final State highlights;
    public final MutableState hasFullCopy;
    public final MutableState isAudioAvailable;
    public final MutableState audioPosition;
    public final MutableState selectedNote;
    public final MutableState searchQuery;
    public final MutableState isDownloading;
    public final MutableState downloadProgress;
    public final MutableState isPlayingAudio;
    public final MutableState sleepTimerMinutes;
    public final MutableState fontSize;
    public final MutableState isNightMode;
    public final MutableState brightness;
    public final MutableState isBookmarked;
    public final MutableState isNoteEditing;
    public final MutableState pendingNote;
    public final MutableState noteSaveState;
    public final MutableState isMenuOpen;
    public final MutableState isSearchVisible;
    public final MutableState isSettingsOpen;

    /**
     * Every argument is stored exactly as given, with no checks or copies.
     */
    public BookScreenLayout(
            final BookConfig book,
    final boolean fullCopyMode,
    final ReaderController readerSettings,
    final int itemIndex,
    final boolean isEnabled,
    final ReaderViewModel stateHolder,
    final CoroutineScope coroutineScope,
    final Function0 onNavigateBack,
    final Function0 onChapterSelected,
    final Function0 onNoteSaved,
    final MutableState bookState,
    final Function0 onRetry,
    final ReadiumNavigatorBridge navigatorBridge,
    final MutableState isLoading,
    final MutableState isPaused,
    final BookmarkDao bookmarkDao,
    final ComponentActivity componentActivity,
    final VoiceNoteRecorder voiceNoteRecorder,
    final MutableState isSelectionMode,
    final PreferencesRepository preferences,
    final BookFileStore packageStore,
    final MutableState pageTitle,
    final MutableState progressPercent,
    final MutableState durationMs,
    final State highlights,
    final MutableState hasFullCopy,
    final MutableState isAudioAvailable,
    final MutableState audioPosition,
    final MutableState selectedNote,
    final MutableState searchQuery,
    final MutableState isDownloading,
    final MutableState downloadProgress,
    final MutableState isPlayingAudio,
    final MutableState sleepTimerMinutes,
    final MutableState fontSize,
    final MutableState isNightMode,
    final MutableState brightness,
    final MutableState isBookmarked,
    final MutableState isNoteEditing,
    final MutableState pendingNote,
    final MutableState noteSaveState,
    final MutableState isMenuOpen,
    final MutableState isSearchVisible,
    final MutableState isSettingsOpen
    ) {
        this.book = book;
        this.fullCopyMode = fullCopyMode;
        this.readerSettings = readerSettings;
        this.itemIndex = itemIndex;
        this.isEnabled = isEnabled;
        this.stateHolder = stateHolder;
        this.coroutineScope = coroutineScope;
        this.onNavigateBack = onNavigateBack;
        this.onChapterSelected = onChapterSelected;
        this.onNoteSaved = onNoteSaved;
        this.bookState = bookState;
        this.onRetry = onRetry;
        this.navigatorBridge = navigatorBridge;
        this.isLoading = isLoading;
        this.isPaused = isPaused;
        this.bookmarkDao = bookmarkDao;
        this.componentActivity = componentActivity;
        this.voiceNoteRecorder = voiceNoteRecorder;
        this.isSelectionMode = isSelectionMode;
        this.preferences = preferences;
        this.packageStore = packageStore;
        this.pageTitle = pageTitle;
        this.progressPercent = progressPercent;
        this.durationMs = durationMs;
        this.highlights = highlights;
        this.hasFullCopy = hasFullCopy;
        this.isAudioAvailable = isAudioAvailable;
        this.audioPosition = audioPosition;
        this.selectedNote = selectedNote;
        this.searchQuery = searchQuery;
        this.isDownloading = isDownloading;
        this.downloadProgress = downloadProgress;
        this.isPlayingAudio = isPlayingAudio;
        this.sleepTimerMinutes = sleepTimerMinutes;
        this.fontSize = fontSize;
        this.isNightMode = isNightMode;
        this.brightness = brightness;
        this.isBookmarked = isBookmarked;
        this.isNoteEditing = isNoteEditing;
        this.pendingNote = pendingNote;
        this.noteSaveState = noteSaveState;
        this.isMenuOpen = isMenuOpen;
        this.isSearchVisible = isSearchVisible;
        this.isSettingsOpen = isSettingsOpen;
    }

    /**
     * o is the Composer and o2 a boxed int of change flags; Unit is returned on every path.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // When the low two bits of the second argument equal 2 and composer.getSkipping() is true, only
        // composer.N() runs and nothing is rendered. Any other flag value rebuilds the whole
        // screen.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each getValue on a state during composition records a read, so a later write to
            // bookState or any other holder read below triggers a new pass of this lambda.
            MutableState bookState = this.bookState;
            // Despite the local names, title carries normalizedHtml and subtitle carries baseUrl.
            String title = ((ReaderState) bookState.getValue()).normalizedHtml;
            String subtitle = ((ReaderState) bookState.getValue()).baseUrl;
            BookConfig book = this.book;
            // These locals hold the book id, content version and key version from BookConfig,
            // whatever their names say.
            String bookName = book.bookId;
            int primaryColor = book.contentVersion;
            int secondaryColor = book.keyVersion;
            String pageTitleText = (String) this.pageTitle.getValue();
            String summary = ((ReaderState) bookState.getValue()).sectionTitle;
            // statusCode is the current page from the state's pagination.
            int statusCode = ((ReaderState) bookState.getValue()).pagination.page;
            List chapters = ((ReaderState) bookState.getValue()).chapters;
            String currentChapter = ((ReaderState) bookState.getValue()).currentChapterId;
            // lastOpenedAt, audioLength and fileSize below carry the state's pagesGen,
            // suggestionsGen and prefetchGen counters.
            long lastOpenedAt = ((ReaderState) bookState.getValue()).pagesGen;
            int progressValue = ((Number) this.progressPercent.getValue()).intValue();
            String fontName = ((ReaderState) bookState.getValue()).pendingAnchor;
            String errorText = ((ReaderState) bookState.getValue()).highlight;
            // pageNumber is set only when shouldScroll is true. Otherwise ReaderScreen gets null,
            // even if pendingPage holds a value.
            Integer pageNumber = ((ReaderState) bookState.getValue()).shouldScroll ? ((ReaderState) bookState.getValue()).pendingPage : null;
            String audioTitle = ((ReaderState) bookState.getValue()).pendingSearch;
            long audioLength = ((ReaderState) bookState.getValue()).suggestionsGen;
            String fileName = ((ReaderState) bookState.getValue()).scrollTarget;
            long fileSize = ((ReaderState) bookState.getValue()).prefetchGen;
            long durationValue = ((Number) this.durationMs.getValue()).longValue();
            List highlightList = (List) this.highlights.getValue();
            MutableState hasFullCopy = this.hasFullCopy;
            boolean fullCopyPending = ((Boolean) hasFullCopy.getValue()).booleanValue();
            boolean fullCopyMode = this.fullCopyMode;
            MutableState isLoading = this.isLoading;
            // && binds tighter than ||. The flag is true when a full copy is pending and loading
            // outside fullCopyMode, or when the state is not ready and no audio is available. For
            // example, hasFullCopy false, ready false and isAudioAvailable false give true through
            // the second half alone.
            boolean showProgress = fullCopyPending && (Boolean) isLoading.getValue() && !fullCopyMode || !((ReaderState) bookState.getValue()).ready && !(Boolean) this.isAudioAvailable.getValue();
            // The first message is chosen only when hasFullCopy and isLoading are both true and
            // fullCopyMode is off. Every other case gets the second message. This check reads
            // hasFullCopy directly, while showProgress goes through fullCopyPending.
            String progressText = ((Boolean) hasFullCopy.getValue()).booleanValue() && ((Boolean) isLoading.getValue()).booleanValue() && !fullCopyMode
                    ? "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u06a9\u062a\u0627\u0628..."
                    : "\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc \u06a9\u062a\u0627\u0628...";
            // logoRes carries the book's previewPageLimit.
            int logoRes = book.previewPageLimit;
            // book.edition is read without a null check, so it must be non-null here.
            String editionLabel = book.edition.label;

            // Each callback is remembered in the composition and rebuilt only when its inputs change.
            composer.startReplaceGroup(-426654855);
            ReaderViewModel stateHolder = this.stateHolder;
            boolean primaryChanged = composer.changedInstance(stateHolder);
            Object primaryCached = composer.rememberedValue();
            // This marker means a slot has no remembered value yet, so each callback guarded by it
            // is created on the first composition.
            Object empty = Composer.Companion.getEmpty();
            // changedInstance compares by identity, so a new ReaderViewModel instance forces a new
            // handler even if it would compare equal.
            if (primaryChanged || primaryCached == empty) {
                // This and the next group build the same class from the same stateHolder and book,
                // differing only in the last argument, 0 here and 1 below.
                primaryCached = new ReaderStateUpdater(stateHolder, book, 0);
                composer.updateRememberedValue(primaryCached);
            }
            Function1 primaryHandler = (Function1) primaryCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426648833);
            boolean secondaryChanged = composer.changedInstance(stateHolder);
            Object secondaryCached = composer.rememberedValue();
            if (secondaryChanged || secondaryCached == empty) {
                secondaryCached = new ReaderStateUpdater(stateHolder, book, 1);
                composer.updateRememberedValue(secondaryCached);
            }
            Function1 secondaryHandler = (Function1) secondaryCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426642885);
            CoroutineScope coroutineScope = this.coroutineScope;
            // Bitwise | runs both changedInstance calls, so the composer records both inputs on
            // every pass.
            boolean dispatchChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(stateHolder);
            Object dispatchCached = composer.rememberedValue();
            if (dispatchChanged || dispatchCached == empty) {
                dispatchCached = new DispatchAction(coroutineScope, 0, stateHolder);
                composer.updateRememberedValue(dispatchCached);
            }
            Function0 dispatchAction = (Function0) dispatchCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426626347);
            boolean positionChanged = composer.changedInstance(stateHolder);
            Object positionCached = composer.rememberedValue();
            if (positionChanged || positionCached == empty) {
                // Rebuilt only when stateHolder changes; the book and the audioPosition holder
                // captured then are kept across later passes.
                positionCached = new BookStateAction(stateHolder, book, this.audioPosition, 2);
                composer.updateRememberedValue(positionCached);
            }
            Function0 audioPositionAction = (Function0) positionCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426614881);
            boolean viewModelChanged = composer.changedInstance(stateHolder);
            Object viewModelCached = composer.rememberedValue();
            if (viewModelChanged || viewModelCached == empty) {
                // Captures only stateHolder, with flag 1.
                viewModelCached = new ValueProducer(1, stateHolder);
                composer.updateRememberedValue(viewModelCached);
            }
            Function0 viewModelAction = (Function0) viewModelCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426611543);
            // changed compares bookState with the stored value using equals, not identity.
            boolean stateChanged = composer.changed(bookState);
            Object stateCached = composer.rememberedValue();
            if (stateChanged || stateCached == empty) {
                stateCached = new ReaderStateLambda(bookState, 9);
                composer.updateRememberedValue(stateCached);
            }
            Function0 stateAction = (Function0) stateCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426601111);
            // No input is compared, so ConstantSupplier is created on the first pass and the same
            // instance is reused after that.
            Object constantCached = composer.rememberedValue();
            if (constantCached == empty) {
                constantCached = new ConstantSupplier(0);
                composer.updateRememberedValue(constantCached);
            }
            Function0 constantAction = (Function0) constantCached;
            composer.endReplaceGroup();

            composer.startReplaceGroup(-426594419);
            // Bitwise | is used rather than || so that every comparison call runs on every pass.
            // This keeps the sequence of composer calls the same whether or not an earlier input
            // changed. The key covers the state holders, itemIndex, the scope, the DAO, the
            // bridge, activity, recorder, preferences, package store and onNoteSaved.
            boolean handlerChanged = composer.changed(bookState) | composer.changedInstance(stateHolder) | composer.changedInstance(this.navigatorBridge)
                    | composer.changed(this.itemIndex) | composer.changed(isLoading) | composer.changed(this.isPaused)
                    | composer.changedInstance(coroutineScope) | composer.changedInstance(this.bookmarkDao) | composer.changedInstance(this.componentActivity)
                    | composer.changedInstance(this.voiceNoteRecorder) | composer.changed(this.isSelectionMode) | composer.changedInstance(this.preferences)
                    | composer.changedInstance(this.packageStore) | composer.changed(this.onNoteSaved);
            Object handlerCached = composer.rememberedValue();
            if (handlerChanged || handlerCached == empty) {
                // Besides the keyed inputs, the handler captures many more holders, from
                // durationMs to isSettingsOpen. A new handler is made only when one of the keyed
                // inputs changes.
                KbfReaderEventHandler handler = new KbfReaderEventHandler(stateHolder, book, this.navigatorBridge, this.coroutineScope, this.onNoteSaved, bookState, this.durationMs, this.selectedNote, this.itemIndex, this.isLoading, this.audioPosition, this.isPaused, this.searchQuery, this.isDownloading, this.downloadProgress, this.isPlayingAudio, this.bookmarkDao, this.componentActivity, this.voiceNoteRecorder, this.sleepTimerMinutes, this.fontSize, this.isNightMode, this.brightness, this.isBookmarked, this.isNoteEditing, this.isSelectionMode, this.preferences, this.pageTitle, this.pendingNote, this.hasFullCopy, this.noteSaveState, this.isMenuOpen, this.isSearchVisible, this.isSettingsOpen, this.packageStore);
                composer.updateRememberedValue(handler);
                handlerCached = handler;
            }
            composer.endReplaceGroup();
            Function1 eventHandler = (Function1) handlerCached;

            // readerSettings, itemIndex, isEnabled, the three navigation callbacks and onRetry go
            // straight from the fields without being remembered. The final int is passed as given.
            ReaderUtilsKt.ReaderScreen(title, subtitle, bookName, primaryColor, secondaryColor, pageTitleText, summary, this.readerSettings, statusCode, this.itemIndex,
                    chapters, currentChapter, lastOpenedAt, progressValue, fontName, errorText, pageNumber, audioTitle, audioLength, fileName,
                    fileSize, durationValue, highlightList, showProgress, progressText, this.isEnabled, logoRes, primaryHandler, secondaryHandler, dispatchAction,
                    this.onNavigateBack, this.onChapterSelected, this.onNoteSaved, audioPositionAction, viewModelAction, stateAction, constantAction, this.onRetry, eventHandler, editionLabel,
                    this.navigatorBridge, composer, 28032);
        }
        // Unit is returned both when the pass is skipped and when the screen is rendered.
        return Unit.INSTANCE;
    }
}
