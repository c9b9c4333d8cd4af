/*
 * Immutable event reporting an image asset that could not be shown, holding its asset id, source
 * and raw payload, all nullable, with equality, hashing and a text form over all three.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMissingEvent implements ReaderEvent {
    public final String assetId;
    public final String src;
    public final String rawPayload;

    public ImageMissingEvent(String assetId, String src, String rawPayload) {
        this.assetId = assetId;
        this.src = src;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ImageMissingEvent can compare equal, even when a different event type holds
        // the same strings.
        if (!(obj instanceof ImageMissingEvent)) {
            return false;
        }
        ImageMissingEvent imageMissingEvent = (ImageMissingEvent) obj;
        return Intrinsics.areEqual(this.assetId, imageMissingEvent.assetId) && Intrinsics.areEqual(this.src, imageMissingEvent.src) && Intrinsics.areEqual(this.rawPayload, imageMissingEvent.rawPayload);
    }

    /**
     * Combines the three hashes as (assetHash*31 + srcHash)*31 + payloadHash, with null as 0, so
     * the order of the fields affects the result.
     */
    public final int hashCode() {
        String str = this.assetId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.src;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.rawPayload;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageMissing(assetId=").append(this.assetId).append(", src=").append(this.src).append(", rawPayload=");
        return builder.append(this.rawPayload).append(")").toString();
    }
}
