/*
 * Reader event describing a text selection. It holds the quoted text and a normalized form, page
 * numbers, a block id and anchor, the text around the selection, start and end offsets, a
 * rectangle position, a locator JSON string and the raw payload. Only quote is hashed without a
 * null check, so hashCode needs a non-null quote. equals and hashCode cover all fourteen fields in
 * the same order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelected implements ReaderEvent {
    public final String quote;
    public final String normalizedQuote;
    public final Integer page;
    public final Integer sourcePageNumber;
    public final String blockId;
    public final String anchor;
    public final String contextBefore;
    public final String contextAfter;
    /**
     * The offsets are stored as given, with no rule about the order of start and end.
     */
    public final Integer startOffset;
    public final Integer endOffset;
    /**
     * Boxed Floats compared by Float.equals, which compares bit patterns, so 0.0 and -0.0 differ
     * while NaN equals NaN.
     */
    public final Float rectX;
    public final Float rectY;
    public final String locatorJson;
    public final String rawPayload;

    public TextSelected(String quote, String normalizedQuote, Integer page, Integer sourcePageNumber, String blockId, String anchor, String contextBefore, String contextAfter, Integer startOffset, Integer endOffset, Float rectX, Float rectY, String locatorJson, String rawPayload) {
        this.quote = quote;
        this.normalizedQuote = normalizedQuote;
        this.page = page;
        this.sourcePageNumber = sourcePageNumber;
        this.blockId = blockId;
        this.anchor = anchor;
        this.contextBefore = contextBefore;
        this.contextAfter = contextAfter;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.rectX = rectX;
        this.rectY = rectY;
        this.locatorJson = locatorJson;
        this.rawPayload = rawPayload;
    }

    /**
     * Accessors for the two page fields; either may return null.
     */
    public final Integer getPage() {
        return page;
    }

    public final Integer getSourcePageNumber() {
        return sourcePageNumber;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextSelected)) return false;
        TextSelected o = (TextSelected) obj;
        if (!Intrinsics.areEqual(quote, o.quote)) return false;
        if (!Intrinsics.areEqual(normalizedQuote, o.normalizedQuote)) return false;
        if (!Intrinsics.areEqual(page, o.page)) return false;
        if (!Intrinsics.areEqual(sourcePageNumber, o.sourcePageNumber)) return false;
        if (!Intrinsics.areEqual(blockId, o.blockId)) return false;
        if (!Intrinsics.areEqual(anchor, o.anchor)) return false;
        if (!Intrinsics.areEqual(contextBefore, o.contextBefore)) return false;
        if (!Intrinsics.areEqual(contextAfter, o.contextAfter)) return false;
        if (!Intrinsics.areEqual(startOffset, o.startOffset)) return false;
        if (!Intrinsics.areEqual(endOffset, o.endOffset)) return false;
        if (!Intrinsics.areEqual(rectX, o.rectX)) return false;
        if (!Intrinsics.areEqual(rectY, o.rectY)) return false;
        if (!Intrinsics.areEqual(locatorJson, o.locatorJson)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // For example, quote "a" starts the hash at 97, and each later field multiplies the
        // running value by 31 and adds its own hash, or 0 when it is null.
        int result = quote.hashCode();
        result = 31 * result + (normalizedQuote == null ? 0 : normalizedQuote.hashCode());
        result = 31 * result + (page == null ? 0 : page.hashCode());
        result = 31 * result + (sourcePageNumber == null ? 0 : sourcePageNumber.hashCode());
        result = 31 * result + (blockId == null ? 0 : blockId.hashCode());
        result = 31 * result + (anchor == null ? 0 : anchor.hashCode());
        result = 31 * result + (contextBefore == null ? 0 : contextBefore.hashCode());
        result = 31 * result + (contextAfter == null ? 0 : contextAfter.hashCode());
        result = 31 * result + (startOffset == null ? 0 : startOffset.hashCode());
        result = 31 * result + (endOffset == null ? 0 : endOffset.hashCode());
        result = 31 * result + (rectX == null ? 0 : rectX.hashCode());
        result = 31 * result + (rectY == null ? 0 : rectY.hashCode());
        result = 31 * result + (locatorJson == null ? 0 : locatorJson.hashCode());
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        // Prints the quote, the context and the raw payload in full, so logging the event logs the
        // selected text.
        return "TextSelected(quote=" + quote + ", normalizedQuote=" + normalizedQuote + ", page=" + page + ", sourcePageNumber=" + sourcePageNumber + ", blockId=" + blockId + ", anchor=" + anchor + ", contextBefore=" + contextBefore + ", contextAfter=" + contextAfter + ", startOffset=" + startOffset + ", endOffset=" + endOffset + ", rectX=" + rectX + ", rectY=" + rectY + ", locatorJson=" + locatorJson + ", rawPayload=" + rawPayload + ")";
    }
}
