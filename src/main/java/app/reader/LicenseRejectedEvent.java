/*
 * Immutable event holding a non-null rejection message and an optional raw payload, with equality,
 * hashing and a text form over both fields.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseRejectedEvent implements ReaderEvent {
    public final String message;
    public final String rawPayload;

    public LicenseRejectedEvent(String message, String rawPayload) {
        // Rejects a null message at construction, which lets hashCode call message.hashCode
        // directly.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact type check keeps this from equalling an ErrorEvent that holds the same message
        // and payload.
        if (!(obj instanceof LicenseRejectedEvent)) {
            return false;
        }
        LicenseRejectedEvent licenseRejectedEvent = (LicenseRejectedEvent) obj;
        return Intrinsics.areEqual(this.message, licenseRejectedEvent.message) && Intrinsics.areEqual(this.rawPayload, licenseRejectedEvent.rawPayload);
    }

    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        String str = this.rawPayload;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "LicenseRejected(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
    }
}
