/*
 * Reader event for a chosen search result, carrying the query, an anchor, an optional page, a
 * locator JSON string and the raw payload. Every field is nullable and is compared null-safely.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSelected implements ReaderEvent {
    public final String query;
    public final String anchor;
    public final Integer page;
    public final String locatorJson;
    public final String rawPayload;

    /**
     * The constructor takes page first, unlike the field order, so callers must pass arguments in
     * this order, not in the order fields are declared.
     */
    public SearchResultSelected(Integer page, String query, String anchor, String locatorJson, String rawPayload) {
        this.query = query;
        this.anchor = anchor;
        this.page = page;
        this.locatorJson = locatorJson;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchResultSelected)) return false;
        SearchResultSelected o = (SearchResultSelected) obj;
        if (!Intrinsics.areEqual(query, o.query)) return false;
        if (!Intrinsics.areEqual(anchor, o.anchor)) return false;
        if (!Intrinsics.areEqual(page, o.page)) return false;
        if (!Intrinsics.areEqual(locatorJson, o.locatorJson)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // Hashes fields in declaration order, not constructor order. It stays consistent with
        // equals because both use the same five fields.
        int result = query == null ? 0 : query.hashCode();
        result = 31 * result + (anchor == null ? 0 : anchor.hashCode());
        result = 31 * result + (page == null ? 0 : page.hashCode());
        result = 31 * result + (locatorJson == null ? 0 : locatorJson.hashCode());
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        return "SearchResultSelected(query=" + query + ", anchor=" + anchor + ", page=" + page + ", locatorJson=" + locatorJson + ", rawPayload=" + rawPayload + ")";
    }
}
