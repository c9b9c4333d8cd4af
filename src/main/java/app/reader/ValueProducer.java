/*
 * Small Function0 whose kind decides what it does with one captured value: returning it as a
 * string, a list size or an image painter's request, or running a pending-clear, a counter
 * increment or an optional navigator action.
 */
package app.reader;

import java.util.List;

import androidx.compose.runtime.MutableLongState;
import coil.compose.AsyncImagePainter;
import kotlin.jvm.functions.Function0;

import app.bridge.ReadiumNavigatorBridge;

import app.reader2.ReaderViewModel;
import kotlin.Unit;

/**
 * Takes no argument and returns a value chosen by kind. Kinds that only act return Unit.INSTANCE.
 */
public final class ValueProducer implements Function0 {
    public final int kind;
    public final Object value;

    public ValueProducer(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (String) this.value;
            case 1:
                ((ReaderViewModel) this.value).clearPending();
                return Unit.INSTANCE;
            case 2:
                // The size is read when invoked, so it reflects the list as it is at that moment.
                return Integer.valueOf(((List) this.value).size());
            case 3:
                Function0 voidAction = ((ReadiumNavigatorBridge) this.value).primaryAction;
                // If no primary action is installed on the bridge, nothing runs.
                if (voidAction != null) {
                    voidAction.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                MutableLongState longState = (MutableLongState) this.value;
                // Each call adds exactly one, so three calls turn 0 into 3.
                longState.setLongValue(longState.getLongValue() + 1L);
                return Unit.INSTANCE;
            case 5:
                return ((AsyncImagePainter) this.value).getRequest();
            default:
                return t4.e_2.a((t4.e_2) this.value);
        }
    }
}
