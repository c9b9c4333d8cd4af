package app.reader2;

import app.compose.ComposableSlot;
import app.compose.ComposeState;
import app.compose.ReadOnlyState;
import app.data.BookConfig;
import app.navigation.NavigatorHandle;
import app.navigation.ReadiumNavigatorBridge;
import app.util.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body holding a target string, a book config, a navigator bridge and three states. It
 * always finishes with Unit.
 */
public final class NoteStatusLoader extends SuspendLambda implements ComposableSlot {
    public final String target;
    public final ReadiumNavigatorBridge cache;
    public final BookConfig note;
    public final ComposeState readerState;
    public final ComposeState actionsState;
    public final ComposeState warningState;

    public NoteStatusLoader(String str, BookConfig bookConfig, ReadiumNavigatorBridge readiumNavigatorBridge, ComposeState composeState, ComposeState composeState2, ComposeState composeState3, Continuation continuation) {
        super(2, continuation);
        this.target = str;
        this.note = bookConfig;
        this.cache = readiumNavigatorBridge;
        this.readerState = composeState;
        this.actionsState = composeState2;
        this.warningState = composeState3;
    }

    @Override // app.compose.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        return ((NoteStatusLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.target;
        BookConfig bookConfig = this.note;
        ReadiumNavigatorBridge readiumNavigatorBridge = this.cache;
        ComposeState composeState = this.actionsState;
        ComposeState composeState2 = this.warningState;
        // The constructor order is target, note, bridge, readerState, actionsState, warningState.
        // This differs from the field order, so a swapped argument here would still compile.
        return new NoteStatusLoader(str, bookConfig, readiumNavigatorBridge, this.readerState, composeState, composeState2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        m6.e_2.X(obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        String str = ((ReaderState) this.readerState.getValue()).pendingAnchor;
        // Work goes on only when the reader state has a pending anchor and a target was given; a
        // null in either returns Unit at once.
        if (str != null) {
            String str2 = this.target;
            if (str2 != null) {
                ReadOnlyState readOnlyState = this.actionsState;
                ((NavigatorHandle) readOnlyState.getValue()).getClass();
                ((NavigatorHandle) readOnlyState.getValue()).getClass();
            }
        }
        return unitValue;
    }
}
