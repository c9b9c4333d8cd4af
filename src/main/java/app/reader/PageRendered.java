/*
 * Reader event reporting a rendered page. Unlike in PageChanged, page and pageCount are boxed and
 * may be null. All three fields take part in equality and hashing.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PageRendered implements ReaderEvent {
    public final Integer page;
    public final Integer pageCount;
    public final String rawPayload;

    public PageRendered(Integer page, Integer pageCount, String rawPayload) {
        this.page = page;
        this.pageCount = pageCount;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PageRendered)) return false;
        PageRendered o = (PageRendered) obj;
        if (!Intrinsics.areEqual(page, o.page)) return false;
        if (!Intrinsics.areEqual(pageCount, o.pageCount)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // Each null field hashes as 0, so an event whose fields are all null hashes to 0.
        int result = page == null ? 0 : page.hashCode();
        result = 31 * result + (pageCount == null ? 0 : pageCount.hashCode());
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        return "PageRendered(page=" + page + ", pageCount=" + pageCount + ", rawPayload=" + rawPayload + ")";
    }
}
