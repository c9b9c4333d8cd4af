/*
 * Immutable event describing an opened footnote: its id, label, text, optional page number and raw
 * payload, any of which may be null. equals, hashCode and toString all cover the same five fields,
 * in the order id, label, text, page, payload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class FootnoteOpenedEvent implements ReaderEvent {
    public final String footnoteId;
    public final String label;
    public final String text;
    public final Integer page;
    public final String rawPayload;

    /**
     * The page comes first in the constructor but fourth in the field order that equals, hashCode
     * and toString use, so callers must pass it positionally before the id.
     */
    public FootnoteOpenedEvent(Integer page, String footnoteId, String label, String text, String rawPayload) {
        this.footnoteId = footnoteId;
        this.label = label;
        this.text = text;
        this.page = page;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootnoteOpenedEvent)) {
            return false;
        }
        FootnoteOpenedEvent footnoteOpenedEvent = (FootnoteOpenedEvent) obj;
        return Intrinsics.areEqual(this.footnoteId, footnoteOpenedEvent.footnoteId) && Intrinsics.areEqual(this.label, footnoteOpenedEvent.label) && Intrinsics.areEqual(this.text, footnoteOpenedEvent.text) && Intrinsics.areEqual(this.page, footnoteOpenedEvent.page) && Intrinsics.areEqual(this.rawPayload, footnoteOpenedEvent.rawPayload);
    }

    /**
     * Folds the five field hashes left to right as h = h*31 + fieldHash, with each null field
     * contributing 0, so two events with every field null both hash to 0.
     */
    public final int hashCode() {
        String str = this.footnoteId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.label;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.text;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num = this.page;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        String str4 = this.rawPayload;
        return hashCode4 + (str4 != null ? str4.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FootnoteOpened(footnoteId=").append(this.footnoteId).append(", label=").append(this.label).append(", text=");
        builder.append(this.text);
        builder.append(", page=");
        builder.append(this.page);
        builder.append(", rawPayload=");
        return builder.append(this.rawPayload).append(")").toString();
    }
}
