/*
 * Immutable reader event for a navigation request, holding an optional page and page index, an
 * action string and the raw payload. Equality and hashing use all four fields, any of which may be
 * null, in the order page, pageIndex, action, rawPayload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;


public final class NavigationRequested implements ReaderEvent {
    public final String action;
    public final Integer page;
    public final Integer pageIndex;
    public final String rawPayload;

    /**
     * Arguments come in the order page, pageIndex, action, rawPayload, which is not the field
     * declaration order, so callers must pass action third.
     */
    public NavigationRequested(Integer num, Integer num2, String str, String str2) {
        this.page = num;
        this.pageIndex = num2;
        this.action = str;
        this.rawPayload = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationRequested)) {
            return false;
        }
        NavigationRequested other = (NavigationRequested) obj;
        if (!Intrinsics.areEqual(this.page, other.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageIndex, other.pageIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, other.action)) {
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
        int iHashCode2;
        Integer num = this.page;
        int iHashCode3 = 0;
        if (num == null) {
            iHashCode = 0;
        } else {
            iHashCode = num.hashCode();
        }
        int i = iHashCode * 31;
        Integer num2 = this.pageIndex;
        if (num2 == null) {
            iHashCode2 = 0;
        } else {
            iHashCode2 = num2.hashCode();
        }
        // Each step multiplies the running total by 31 and adds the next field's hash, with null
        // counting as 0. With page 2, pageIndex 1 and the rest null, this gives
        // ((2*31+1)*31+0)*31+0 = 60543. Large values wrap around silently in int arithmetic.
        int i2 = (i + iHashCode2) * 31;
        String str = this.action;
        if (str == null) {
            iHashCode3 = 0;
        } else {
            iHashCode3 = str.hashCode();
        }
        int iHashCode4 = (i2 + iHashCode3) * 31;
        String str2 = this.rawPayload;
        return iHashCode4 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NavigationRequested(page=" + this.page + ", pageIndex=" + this.pageIndex + ", action=" + this.action + ", rawPayload=" + this.rawPayload + ")";
    }
}
