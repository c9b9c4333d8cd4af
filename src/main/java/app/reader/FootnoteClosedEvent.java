/*
 * Immutable event naming a closed footnote and its raw payload, compared, hashed and printed by
 * both fields, either of which may be null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class FootnoteClosedEvent implements ReaderEvent {
    public final String footnoteId;
    public final String rawPayload;

    public FootnoteClosedEvent(String footnoteId, String rawPayload) {
        this.footnoteId = footnoteId;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootnoteClosedEvent)) {
            return false;
        }
        FootnoteClosedEvent footnoteClosedEvent = (FootnoteClosedEvent) obj;
        return Intrinsics.areEqual(this.footnoteId, footnoteClosedEvent.footnoteId) && Intrinsics.areEqual(this.rawPayload, footnoteClosedEvent.rawPayload);
    }

    public final int hashCode() {
        String str = this.footnoteId;
        // Null fields hash as 0, so an event with both fields null hashes to 0; otherwise the
        // result is the footnoteId hash times 31 plus the payload hash.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.rawPayload;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        return "FootnoteClosed(footnoteId=" + this.footnoteId + ", rawPayload=" + this.rawPayload + ")";
    }
}
