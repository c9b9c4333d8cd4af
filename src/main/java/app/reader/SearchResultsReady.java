/*
 * Reader event that pairs a search query with its results as a JSON string, plus the raw payload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsReady implements ReaderEvent {
    public final String query;
    public final String resultsJson;
    public final String rawPayload;

    public SearchResultsReady(String query, String resultsJson, String rawPayload) {
        this.query = query;
        this.resultsJson = resultsJson;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchResultsReady)) return false;
        SearchResultsReady o = (SearchResultsReady) obj;
        if (!Intrinsics.areEqual(query, o.query)) return false;
        if (!Intrinsics.areEqual(resultsJson, o.resultsJson)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // query and resultsJson are hashed without a null check, so both must be non-null here,
        // even though equals accepts nulls.
        int result = query.hashCode();
        result = 31 * result + resultsJson.hashCode();
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        return "SearchResultsReady(query=" + query + ", resultsJson=" + resultsJson + ", rawPayload=" + rawPayload + ")";
    }
}
