/*
 * Immutable reader event holding an optional page number and the raw payload it came with. equals
 * compares both fields with null-safe checks, and hashCode combines them in the same order, so
 * equal instances hash alike.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;


public final class LockedPageReached implements ReaderEvent {
    public final Integer page;
    public final String rawPayload;

    public LockedPageReached(Integer num, String str) {
        this.page = num;
        this.rawPayload = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockedPageReached)) {
            return false;
        }
        LockedPageReached other = (LockedPageReached) obj;
        if (!Intrinsics.areEqual(this.page, other.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode;
        Integer num = this.page;
        if (num == null) {
            iHashCode = 0;
        } else {
            iHashCode = num.hashCode();
        }
        // The page hash is multiplied by 31 before the payload hash is added, with null counting
        // as 0; page 4 with a null payload gives 4*31 = 124.
        int i = iHashCode * 31;
        String str = this.rawPayload;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LockedPageReached(page=" + this.page + ", rawPayload=" + this.rawPayload + ")";
    }
}
