package app.reader2;

import java.util.List;

import app.data.BookConfig;
import app.data.BookmarkDao;
import app.data.PreferencesRepository;
import app.data.ReaderController;
import app.navigation.ReadiumNavigatorBridge;
import app.notes.VoiceNoteRecorder;
import app.reader.BookFileStore;
import app.reader.ReaderStateLambda;
import app.reader.ViewModelAction;
import app.reader3.ReaderUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import n0.i2_2;

public final class BookScreenLayout implements Function2 {

    public final BookConfig book;
    public final boolean fullCopyMode;
    public final ReaderController playerState;
    public final int itemIndex;
    public final boolean isEnabled;

    public final ReaderViewModel stateHolder;
    public final CoroutineScope coroutineScope;
    public final Function0 onNavigateBack;
    public final Function0 onChapterSelected;
    public final Function0 onNoteSaved;
    public final n0.y0_2 bookState;
    public final Function0 onRetry;
    public final ReadiumNavigatorBridge audioPlayer;
    public final n0.y0_2 isLoading;
    public final n0.y0_2 isPaused;
    public final BookmarkDao bookmarkDao;
    public final b.o_2 notePlayer;
    public final VoiceNoteRecorder attachmentStore;
    public final n0.y0_2 isSelectionMode;
    public final PreferencesRepository settings;
    public final BookFileStore listState;
    public final n0.y0_2 pageTitle;
    public final n0.y0_2 progressPercent;
    public final n0.y0_2 durationMs;
    public final i2_2 highlights;
    public final n0.y0_2 hasFullCopy;
    public final n0.y0_2 isAudioAvailable;
    public final n0.y0_2 audioPosition;
    public final n0.y0_2 selectedNote;
    public final n0.y0_2 searchQuery;
    public final n0.y0_2 isDownloading;
    public final n0.y0_2 downloadProgress;
    public final n0.y0_2 isPlayingAudio;
    public final n0.y0_2 sleepTimerMinutes;
    public final n0.y0_2 fontSize;
    public final n0.y0_2 isNightMode;
    public final n0.y0_2 brightness;
    public final n0.y0_2 isBookmarked;
    public final n0.y0_2 isNoteEditing;
    public final n0.y0_2 pendingNote;
    public final n0.y0_2 noteSaveState;
    public final n0.y0_2 isMenuOpen;
    public final n0.y0_2 isSearchVisible;
    public final n0.y0_2 isSettingsOpen;

    public BookScreenLayout(
            final BookConfig book,
    final boolean fullCopyMode,
    final ReaderController playerState,
    final int itemIndex,
    final boolean isEnabled,
    final ReaderViewModel stateHolder,
    final CoroutineScope coroutineScope,
    final Function0 onNavigateBack,
    final Function0 onChapterSelected,
    final Function0 onNoteSaved,
    final n0.y0_2 bookState,
    final Function0 onRetry,
    final ReadiumNavigatorBridge audioPlayer,
    final n0.y0_2 isLoading,
    final n0.y0_2 isPaused,
    final BookmarkDao bookmarkDao,
    final b.o_2 notePlayer,
    final VoiceNoteRecorder attachmentStore,
    final n0.y0_2 isSelectionMode,
    final PreferencesRepository settings,
    final BookFileStore listState,
    final n0.y0_2 pageTitle,
    final n0.y0_2 progressPercent,
    final n0.y0_2 durationMs,
    final i2_2 highlights,
    final n0.y0_2 hasFullCopy,
    final n0.y0_2 isAudioAvailable,
    final n0.y0_2 audioPosition,
    final n0.y0_2 selectedNote,
    final n0.y0_2 searchQuery,
    final n0.y0_2 isDownloading,
    final n0.y0_2 downloadProgress,
    final n0.y0_2 isPlayingAudio,
    final n0.y0_2 sleepTimerMinutes,
    final n0.y0_2 fontSize,
    final n0.y0_2 isNightMode,
    final n0.y0_2 brightness,
    final n0.y0_2 isBookmarked,
    final n0.y0_2 isNoteEditing,
    final n0.y0_2 pendingNote,
    final n0.y0_2 noteSaveState,
    final n0.y0_2 isMenuOpen,
    final n0.y0_2 isSearchVisible,
    final n0.y0_2 isSettingsOpen
    ) {
        this.book = book;
        this.fullCopyMode = fullCopyMode;
        this.playerState = playerState;
        this.itemIndex = itemIndex;
        this.isEnabled = isEnabled;
        this.stateHolder = stateHolder;
        this.coroutineScope = coroutineScope;
        this.onNavigateBack = onNavigateBack;
        this.onChapterSelected = onChapterSelected;
        this.onNoteSaved = onNoteSaved;
        this.bookState = bookState;
        this.onRetry = onRetry;
        this.audioPlayer = audioPlayer;
        this.isLoading = isLoading;
        this.isPaused = isPaused;
        this.bookmarkDao = bookmarkDao;
        this.notePlayer = notePlayer;
        this.attachmentStore = attachmentStore;
        this.isSelectionMode = isSelectionMode;
        this.settings = settings;
        this.listState = listState;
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

    @Override
    public final Object invoke(Object o, Object o2) {
        n0.p_2 composer = (n0.p_2) o;
        // When the low two bits of the second argument equal 2 and composer.z() is true, only
        // composer.N() runs and nothing is rendered. Any other flag value rebuilds the whole
        // screen.
        if ((((Number) o2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            n0.y0_2 bookState = this.bookState;
            String title = ((ReaderState) bookState.getValue()).title;
            String subtitle = ((ReaderState) bookState.getValue()).subtitle;
            BookConfig book = this.book;
            String bookName = book.name;
            int primaryColor = book.primaryColor;
            int secondaryColor = book.secondaryColor;
            String pageTitleText = (String) this.pageTitle.getValue();
            String summary = ((ReaderState) bookState.getValue()).summary;
            int statusCode = ((ReaderState) bookState.getValue()).status.code;
            List chapters = ((ReaderState) bookState.getValue()).chapters;
            String currentChapter = ((ReaderState) bookState.getValue()).currentChapter;
            long lastOpenedAt = ((ReaderState) bookState.getValue()).lastOpenedAt;
            int progressValue = ((Number) this.progressPercent.getValue()).intValue();
            String fontName = ((ReaderState) bookState.getValue()).fontName;
            String errorText = ((ReaderState) bookState.getValue()).errorText;
            // pageNumber is passed as null, not as a number, whenever showPageNumber is false.
            Integer pageNumber = ((ReaderState) bookState.getValue()).showPageNumber ? ((ReaderState) bookState.getValue()).pageNumber : null;
            String audioTitle = ((ReaderState) bookState.getValue()).audioTitle;
            long audioLength = ((ReaderState) bookState.getValue()).audioLength;
            String fileName = ((ReaderState) bookState.getValue()).fileName;
            long fileSize = ((ReaderState) bookState.getValue()).fileSize;
            long durationValue = ((Number) this.durationMs.getValue()).longValue();
            List highlightList = (List) this.highlights.getValue();
            n0.y0_2 hasFullCopy = this.hasFullCopy;
            boolean fullCopyPending = n2.d_2.Y(hasFullCopy);
            boolean fullCopyMode = this.fullCopyMode;
            n0.y0_2 isLoading = this.isLoading;
            // Because && binds tighter than ||, this reads (full copy pending and loading and not
            // fullCopyMode) or (state not ready and audio not available). For example, pending and
            // loading with fullCopyMode on still shows progress if the state is not ready and no
            // audio is available.
            boolean showProgress = fullCopyPending && (Boolean) isLoading.getValue() && !fullCopyMode || !((ReaderState) bookState.getValue()).ready && !(Boolean) this.isAudioAvailable.getValue();
            // The first message is chosen only when hasFullCopy and isLoading are both true and
            // fullCopyMode is off. Every other case gets the second message. This check reads
            // hasFullCopy directly, while showProgress goes through n2.d_2.Y.
            String progressText = ((Boolean) hasFullCopy.getValue()).booleanValue() && ((Boolean) isLoading.getValue()).booleanValue() && !fullCopyMode
                    ? "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u06a9\u062a\u0627\u0628..."
                    : "\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc \u06a9\u062a\u0627\u0628...";
            int logoRes = book.logoRes;
            String editionLabel = book.edition.label;

            // Each callback is remembered in the composition and rebuilt only when its inputs change.
            composer.S(-426654855);
            ReaderViewModel stateHolder = this.stateHolder;
            boolean primaryChanged = composer.h(stateHolder);
            Object primaryCached = composer.I();
            n0.s0_2 empty = n0.l_2.a;
            // The cached handler is replaced when stateHolder differs from the previous pass, or
            // when the slot has never been filled.
            if (primaryChanged || primaryCached == empty) {
                primaryCached = new BookEventHandler(stateHolder, book, 0);
                composer.c0(primaryCached);
            }
            Function1 primaryHandler = (Function1) primaryCached;
            composer.p(false);

            composer.S(-426648833);
            boolean secondaryChanged = composer.h(stateHolder);
            Object secondaryCached = composer.I();
            if (secondaryChanged || secondaryCached == empty) {
                secondaryCached = new BookEventHandler(stateHolder, book, 1);
                composer.c0(secondaryCached);
            }
            Function1 secondaryHandler = (Function1) secondaryCached;
            composer.p(false);

            composer.S(-426642885);
            CoroutineScope coroutineScope = this.coroutineScope;
            // Both the scope and stateHolder are compared, so a change in either one rebuilds the
            // dispatch action.
            boolean dispatchChanged = composer.h(coroutineScope) | composer.h(stateHolder);
            Object dispatchCached = composer.I();
            if (dispatchChanged || dispatchCached == empty) {
                dispatchCached = new DispatchAction(coroutineScope, 0, stateHolder);
                composer.c0(dispatchCached);
            }
            Function0 dispatchAction = (Function0) dispatchCached;
            composer.p(false);

            composer.S(-426626347);
            boolean positionChanged = composer.h(stateHolder);
            Object positionCached = composer.I();
            if (positionChanged || positionCached == empty) {
                positionCached = new BookStateAction(stateHolder, book, this.audioPosition, 2);
                composer.c0(positionCached);
            }
            Function0 audioPositionAction = (Function0) positionCached;
            composer.p(false);

            composer.S(-426614881);
            boolean viewModelChanged = composer.h(stateHolder);
            Object viewModelCached = composer.I();
            if (viewModelChanged || viewModelCached == empty) {
                viewModelCached = new ViewModelAction(1, stateHolder);
                composer.c0(viewModelCached);
            }
            Function0 viewModelAction = (Function0) viewModelCached;
            composer.p(false);

            composer.S(-426611543);
            // This block is keyed on bookState alone. A new ReaderStateLambda is made only when
            // that state holder itself changes.
            boolean stateChanged = composer.f(bookState);
            Object stateCached = composer.I();
            if (stateChanged || stateCached == empty) {
                stateCached = new ReaderStateLambda(bookState, 9);
                composer.c0(stateCached);
            }
            Function0 stateAction = (Function0) stateCached;
            composer.p(false);

            composer.S(-426601111);
            Object constantCached = composer.I();
            // There are no inputs to compare, so the supplier is built once on first composition
            // and reused after that.
            if (constantCached == empty) {
                constantCached = new ConstantSupplier(0);
                composer.c0(constantCached);
            }
            Function0 constantAction = (Function0) constantCached;
            composer.p(false);

            composer.S(-426594419);
            // Bitwise | is used rather than || so that every comparison call runs on every pass.
            // This keeps the sequence of composer calls the same whether or not an earlier input
            // changed. The key covers the state holders, itemIndex, the scope, the DAO, the
            // players, settings, listState and onNoteSaved.
            boolean handlerChanged = composer.f(bookState) | composer.h(stateHolder) | composer.h(this.audioPlayer)
                    | composer.d(this.itemIndex) | composer.f(isLoading) | composer.f(this.isPaused)
                    | composer.h(coroutineScope) | composer.h(this.bookmarkDao) | composer.h(this.notePlayer)
                    | composer.h(this.attachmentStore) | composer.f(this.isSelectionMode) | composer.h(this.settings)
                    | composer.h(this.listState) | composer.f(this.onNoteSaved);
            Object handlerCached = composer.I();
            if (handlerChanged || handlerCached == empty) {
                KbfReaderEventHandler handler = new KbfReaderEventHandler(stateHolder, book, this.audioPlayer, this.coroutineScope, this.onNoteSaved, bookState, this.durationMs, this.selectedNote, this.itemIndex, this.isLoading, this.audioPosition, this.isPaused, this.searchQuery, this.isDownloading, this.downloadProgress, this.isPlayingAudio, this.bookmarkDao, this.notePlayer, this.attachmentStore, this.sleepTimerMinutes, this.fontSize, this.isNightMode, this.brightness, this.isBookmarked, this.isNoteEditing, this.isSelectionMode, this.settings, this.pageTitle, this.pendingNote, this.hasFullCopy, this.noteSaveState, this.isMenuOpen, this.isSearchVisible, this.isSettingsOpen, this.listState);
                composer.c0(handler);
                // The new handler is stored in the slot first and then reused locally, so the next
                // pass finds this same instance.
                handlerCached = handler;
            }
            composer.p(false);
            Function1 eventHandler = (Function1) handlerCached;

            ReaderUtilsKt.renderBookScreen(title, subtitle, bookName, primaryColor, secondaryColor, pageTitleText, summary, this.playerState, statusCode, this.itemIndex,
                    chapters, currentChapter, lastOpenedAt, progressValue, fontName, errorText, pageNumber, audioTitle, audioLength, fileName,
                    fileSize, durationValue, highlightList, showProgress, progressText, this.isEnabled, logoRes, primaryHandler, secondaryHandler, dispatchAction,
                    this.onNavigateBack, this.onChapterSelected, this.onNoteSaved, audioPositionAction, viewModelAction, stateAction, constantAction, this.onRetry, eventHandler, editionLabel,
                    this.audioPlayer, composer, 28032);
        }
        return Unit.INSTANCE;
    }
}
