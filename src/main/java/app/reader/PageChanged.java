/*
 * Reader event for a page change. It carries the page index and count, optional page numbering and
 * label details, a locator JSON string, visual-page and fragment positions, a source string and
 * the raw payload. Only page and pageCount are primitives; every other field is a nullable
 * reference. equals, hashCode and toString cover all fourteen fields in declaration order, so two
 * events are equal only when every field matches.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PageChanged implements ReaderEvent {
    public final int page;
    public final int pageCount;
    public final Integer sourcePageNumber;
    public final Integer displayPageNumber;
    public final String displayPageLabel;
    /**
     * A boxed Boolean, so null stays distinct from false in equals and hashCode.
     */
    public final Boolean pageNumberVisible;
    /**
     * Kept as JSON text, so equality compares strings: the same locator with different key order
     * or spacing counts as a different event.
     */
    public final String locatorJson;
    public final Integer visualPageIndex;
    public final Integer visualPageCount;
    public final String visualPageId;
    public final Integer fragmentIndex;
    public final Integer fragmentCount;
    public final String source;
    public final String rawPayload;

    public PageChanged(int page, int pageCount, Integer sourcePageNumber, Integer displayPageNumber, String displayPageLabel, Boolean pageNumberVisible, String locatorJson, Integer visualPageIndex, Integer visualPageCount, String visualPageId, Integer fragmentIndex, Integer fragmentCount, String source, String rawPayload) {
        this.page = page;
        this.pageCount = pageCount;
        this.sourcePageNumber = sourcePageNumber;
        this.displayPageNumber = displayPageNumber;
        this.displayPageLabel = displayPageLabel;
        this.pageNumberVisible = pageNumberVisible;
        this.locatorJson = locatorJson;
        this.visualPageIndex = visualPageIndex;
        this.visualPageCount = visualPageCount;
        this.visualPageId = visualPageId;
        this.fragmentIndex = fragmentIndex;
        this.fragmentCount = fragmentCount;
        this.source = source;
        this.rawPayload = rawPayload;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PageChanged)) return false;
        PageChanged o = (PageChanged) obj;
        // Primitive fields are compared with !=; the rest go through Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (page != o.page) return false;
        if (pageCount != o.pageCount) return false;
        if (!Intrinsics.areEqual(sourcePageNumber, o.sourcePageNumber)) return false;
        if (!Intrinsics.areEqual(displayPageNumber, o.displayPageNumber)) return false;
        if (!Intrinsics.areEqual(displayPageLabel, o.displayPageLabel)) return false;
        if (!Intrinsics.areEqual(pageNumberVisible, o.pageNumberVisible)) return false;
        if (!Intrinsics.areEqual(locatorJson, o.locatorJson)) return false;
        if (!Intrinsics.areEqual(visualPageIndex, o.visualPageIndex)) return false;
        if (!Intrinsics.areEqual(visualPageCount, o.visualPageCount)) return false;
        if (!Intrinsics.areEqual(visualPageId, o.visualPageId)) return false;
        if (!Intrinsics.areEqual(fragmentIndex, o.fragmentIndex)) return false;
        if (!Intrinsics.areEqual(fragmentCount, o.fragmentCount)) return false;
        if (!Intrinsics.areEqual(source, o.source)) return false;
        return Intrinsics.areEqual(rawPayload, o.rawPayload);
    }

    public int hashCode() {
        // Starts from page and folds in each field with factor 31, adding 0 for a null field. For
        // example, page 2 and pageCount 10 give 72 before the twelve nullable fields, each of
        // which multiplies the running value by 31 and adds its hash, wrapping on int overflow.
        int result = page;
        result = 31 * result + pageCount;
        result = 31 * result + (sourcePageNumber == null ? 0 : sourcePageNumber.hashCode());
        result = 31 * result + (displayPageNumber == null ? 0 : displayPageNumber.hashCode());
        result = 31 * result + (displayPageLabel == null ? 0 : displayPageLabel.hashCode());
        result = 31 * result + (pageNumberVisible == null ? 0 : pageNumberVisible.hashCode());
        result = 31 * result + (locatorJson == null ? 0 : locatorJson.hashCode());
        result = 31 * result + (visualPageIndex == null ? 0 : visualPageIndex.hashCode());
        result = 31 * result + (visualPageCount == null ? 0 : visualPageCount.hashCode());
        result = 31 * result + (visualPageId == null ? 0 : visualPageId.hashCode());
        result = 31 * result + (fragmentIndex == null ? 0 : fragmentIndex.hashCode());
        result = 31 * result + (fragmentCount == null ? 0 : fragmentCount.hashCode());
        result = 31 * result + (source == null ? 0 : source.hashCode());
        result = 31 * result + (rawPayload == null ? 0 : rawPayload.hashCode());
        return result;
    }

    public String toString() {
        // Prints every field, including the raw payload, so logging the event logs its full
        // payload.
        return "PageChanged(page=" + page + ", pageCount=" + pageCount + ", sourcePageNumber=" + sourcePageNumber + ", displayPageNumber=" + displayPageNumber + ", displayPageLabel=" + displayPageLabel + ", pageNumberVisible=" + pageNumberVisible + ", locatorJson=" + locatorJson + ", visualPageIndex=" + visualPageIndex + ", visualPageCount=" + visualPageCount + ", visualPageId=" + visualPageId + ", fragmentIndex=" + fragmentIndex + ", fragmentCount=" + fragmentCount + ", source=" + source + ", rawPayload=" + rawPayload + ")";
    }
}
