/*
 * Reader event that carries only a raw payload. ReaderBridge creates it with an empty payload when
 * the page reports ready. Equality and hashing depend on that payload alone.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderReady implements ReaderEvent {
    public final String rawPayload;

    public ReaderReady(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReaderReady)) return false;
        ReaderReady o = (ReaderReady) obj;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        return rawPayload == null ? 0 : rawPayload.hashCode();
    }

    public String toString() {
        return "ReaderReady(rawPayload=" + rawPayload + ")";
    }
}
