/*
 * Immutable event holding an error message and an optional raw payload, with equality, hashing and
 * a text form built from both fields; the message must be non-null, while rawPayload may be null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent implements ReaderEvent {
    public final String message;
    public final String rawPayload;

    public ErrorEvent(String message, String rawPayload) {
        // A null message throws here, which is why hashCode can call message.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent errorEvent = (ErrorEvent) obj;
        return Intrinsics.areEqual(this.message, errorEvent.message) && Intrinsics.areEqual(this.rawPayload, errorEvent.rawPayload);
    }

    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        String str = this.rawPayload;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Error(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
    }
}
