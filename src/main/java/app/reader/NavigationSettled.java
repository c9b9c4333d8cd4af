/*
 * Immutable reader event describing where navigation ended: an optional page and page index, a
 * locator as JSON text, and the raw payload. All four nullable fields take part in equality and
 * hashing in declaration order. Two settled events at the same position but with different payload
 * text are therefore not equal.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;


public final class NavigationSettled implements ReaderEvent {
    public final Integer page;
    public final Integer pageIndex;
    public final String locatorJson;
    public final String rawPayload;

    public NavigationSettled(Integer num, Integer num2, String str, String str2) {
        this.page = num;
        this.pageIndex = num2;
        this.locatorJson = str;
        this.rawPayload = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationSettled)) {
            return false;
        }
        NavigationSettled other = (NavigationSettled) obj;
        if (!Intrinsics.areEqual(this.page, other.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageIndex, other.pageIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locatorJson, other.locatorJson)) {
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
        int iHashCode3;
        Integer num = this.page;
        // The last field's hash starts at 0 and is replaced only when rawPayload is non-null,
        // which keeps the null-as-0 rule used for the other fields.
        int iHashCode4 = 0;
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
        int i2 = (i + iHashCode2) * 31;
        String str = this.locatorJson;
        if (str == null) {
            iHashCode3 = 0;
        } else {
            iHashCode3 = str.hashCode();
        }
        // For page 1, pageIndex 0 and null strings this gives (31+0)*31 = 961, then 961*31 =
        // 29791, then 29791 + 0.
        int i3 = (i2 + iHashCode3) * 31;
        String str2 = this.rawPayload;
        if (str2 != null) {
            iHashCode4 = str2.hashCode();
        }
        return i3 + iHashCode4;
    }

    @Override
    public final String toString() {
        return "NavigationSettled(page=" + this.page + ", pageIndex=" + this.pageIndex + ", locatorJson=" + this.locatorJson + ", rawPayload=" + this.rawPayload + ")";
    }
}
