/*
 * Coroutine body that checks whether the reader state holds a pending anchor and whether a target
 * string was given, and only when both are non-null reads the navigator handle from actionsState.
 * create rebuilds the loader with the same captured values for a new continuation, and invoke
 * chains create and invokeSuspend. The body has no suspension point and returns Unit when it
 * finishes.
 */
package app.reader2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.data.BookConfig;
import app.navigation.NavigatorHandle;
import app.bridge.ReadiumNavigatorBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class NoteStatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String target;
    public final ReadiumNavigatorBridge cache;
    public final BookConfig note;
    public final MutableState readerState;
    public final MutableState actionsState;
    public final MutableState warningState;

    public NoteStatusLoader(String str, BookConfig bookConfig, ReadiumNavigatorBridge readiumNavigatorBridge, MutableState composeState, MutableState composeState2, MutableState composeState3, Continuation continuation) {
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
        return ((NoteStatusLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.target;
        BookConfig bookConfig = this.note;
        ReadiumNavigatorBridge readiumNavigatorBridge = this.cache;
        MutableState composeState = this.actionsState;
        MutableState composeState2 = this.warningState;
        // readerState goes straight into the new instance while the other fields pass through
        // locals; all six land in the same constructor positions they came from.
        return new NoteStatusLoader(str, bookConfig, readiumNavigatorBridge, this.readerState, composeState, composeState2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        Unit unitValue = Unit.INSTANCE;
        // pendingAnchor is read when the body runs, so a value set after the loader was created is
        // still seen.
        String str = ((ReaderState) this.readerState.getValue()).pendingAnchor;
        if (str != null) {
            String str2 = this.target;
            if (str2 != null) {
                // Calling getClass on each value read from the handle state throws
                // NullPointerException if that state holds null.
                State readOnlyState = this.actionsState;
                ((NavigatorHandle) readOnlyState.getValue()).getClass();
                ((NavigatorHandle) readOnlyState.getValue()).getClass();
            }
        }
        return unitValue;
    }
}
