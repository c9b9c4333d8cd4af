package app.reader;

import java.util.List;

import app.bridge.ReadiumNavigatorBridge;

import app.reader2.ReaderViewModel;

/**
 * Takes no argument and returns a value chosen by kind. Kinds that only act return t5.m_2.a.
 */
public final class ValueProducer implements g6.a_2 {
    public final int kind;
    public final Object value;

    public ValueProducer(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return (String) this.value;
            case 1:
                ((ReaderViewModel) this.value).clearPending();
                return t5.m_2.a;
            case 2:
                return Integer.valueOf(((List) this.value).size());
            case 3:
                g6.a_2 voidAction = ((ReadiumNavigatorBridge) this.value).primaryAction;
                // With no primary action installed on the bridge, nothing runs.
                if (voidAction != null) {
                    voidAction.a();
                }
                return t5.m_2.a;
            case 4:
                n0.d1_2 longState = (n0.d1_2) this.value;
                // Adds one to the stored long on every call.
                longState.i(longState.h() + 1L);
                return t5.m_2.a;
            case 5:
                return (c5.i_2) ((s4.k_2) this.value).u.getValue();
            default:
                return t4.e_2.a((t4.e_2) this.value);
        }
    }
}
