/*
 * Reader event for a tap that holds only the raw payload string. It is compared and hashed by that
 * string, and two null payloads count as equal.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTapped implements ReaderEvent {
    public final String rawPayload;

    public ReaderTapped(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReaderTapped)) return false;
        ReaderTapped o = (ReaderTapped) obj;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        return rawPayload == null ? 0 : rawPayload.hashCode();
    }

    public String toString() {
        return "ReaderTapped(rawPayload=" + rawPayload + ")";
    }
}
