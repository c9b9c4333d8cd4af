package app.reader;

import androidx.datastore.preferences.protobuf.m0_2;

/**
 * Every field may be null, including page. equals and hashCode use all five fields.
 */
public final class FootnoteOpenedEvent implements ReaderEvent {
    public final String footnoteId;
    public final String label;
    public final String text;
    public final Integer page;
    public final String rawPayload;

    /**
     * page comes first in the constructor but fourth in equals, hashCode and toString, so callers
     * must keep the argument order straight.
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
        return h6.k_2.a(this.footnoteId, footnoteOpenedEvent.footnoteId) && h6.k_2.a(this.label, footnoteOpenedEvent.label) && h6.k_2.a(this.text, footnoteOpenedEvent.text) && h6.k_2.a(this.page, footnoteOpenedEvent.page) && h6.k_2.a(this.rawPayload, footnoteOpenedEvent.rawPayload);
    }

    /**
     * Fields are folded in the order footnoteId, label, text, page, rawPayload, each step
     * multiplied by 31, with null counting as 0.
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
        StringBuilder builder = m0_2.A("FootnoteOpened(footnoteId=", this.footnoteId, ", label=", this.label, ", text=");
        builder.append(this.text);
        builder.append(", page=");
        builder.append(this.page);
        builder.append(", rawPayload=");
        return m0_2.x(builder, this.rawPayload, ")");
    }
}
