/*
 * Reader event for a payload whose type was not recognized; it keeps the type string and the raw
 * payload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownPayload implements ReaderEvent {
    public final String type;
    public final String rawPayload;

    public UnknownPayload(String type, String rawPayload) {
        this.type = type;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnknownPayload)) return false;
        UnknownPayload o = (UnknownPayload) obj;
        if (!Intrinsics.areEqual(type, o.type)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // type is hashed without a null check, so it must be non-null; rawPayload may be null.
        int result = type.hashCode();
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        // The text starts with Unknown, not with the class name.
        return "Unknown(type=" + type + ", rawPayload=" + rawPayload + ")";
    }
}
