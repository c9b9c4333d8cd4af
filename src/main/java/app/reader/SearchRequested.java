/*
 * Reader event with a search query and its raw payload. Equality compares both fields null-safely,
 * and hashCode combines them with factor 31, so equal events always hash the same.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRequested implements ReaderEvent {
    public final String query;
    public final String rawPayload;

    public SearchRequested(String query, String rawPayload) {
        this.query = query;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchRequested)) return false;
        SearchRequested o = (SearchRequested) obj;
        if (!Intrinsics.areEqual(query, o.query)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // Either field may be null, and a null field contributes 0.
        int result = query == null ? 0 : query.hashCode();
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        return "SearchRequested(query=" + query + ", rawPayload=" + rawPayload + ")";
    }
}
