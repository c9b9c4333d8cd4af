/*
 * Immutable reader event that carries the raw payload of a license verification; equality, hash
 * and string form all depend on that one field, and the field may be null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseVerified implements ReaderEvent {
    public final String rawPayload;

    public LicenseVerified(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LicenseVerified)) {
            return false;
        }
        LicenseVerified other = (LicenseVerified) obj;
        if (!Intrinsics.areEqual(this.rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.rawPayload;
        // A null payload hashes to 0, which matches equals treating two null payloads as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return "LicenseVerified(rawPayload=" + this.rawPayload + ")";
    }
}
