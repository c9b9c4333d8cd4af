/*
 * Immutable snapshot of a download: bytes received so far, an optional total and a stage label,
 * with a fraction and a percent computed once in the constructor. Both derived values are null
 * when the total is null or not positive. equals, hashCode and toString use only the three given
 * values, because the other two follow from them.
 */
package app.reader;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgress {
    public final long downloadedBytes;
    public final Long totalBytes;
    public final String stage;
    public final Float fraction;
    public final Integer percent;

    public DownloadProgress(long downloadedBytes, Long totalBytes, String stage) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.stage = stage;
        Float ratio = null;
        if (totalBytes != null) {
            long total = totalBytes.longValue();
            Long positiveTotal = Long.valueOf(total);
            if (total <= 0) {
                positiveTotal = null;
            }
            if (positiveTotal != null) {
                // Divides as double before narrowing to float, so that long division does not
                // truncate the ratio to 0.
                ratio = (float) ((double) downloadedBytes / total);
            }
        }
        // Clamped to 0..1, so 150 of 100 bytes reads as 1.0 and 25 of 100 reads as 0.25.
        this.fraction = ratio != null ? RangesKt.coerceIn(ratio.floatValue(), 0.0f, 1.0f) : null;
        // The cast truncates toward zero, so 0.999 gives 99 and 100 appears only when the clamped
        // fraction is exactly 1.0.
        this.percent = fraction != null
                ? RangesKt.coerceIn((int) (fraction.floatValue() * 100), 0, 100)
                : null;
    }

    public final Long getTotalBytes() {
        return totalBytes;
    }

    public final Float getFraction() {
        return fraction;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadProgress)) return false;
        DownloadProgress o = (DownloadProgress) obj;
        if (downloadedBytes != o.downloadedBytes) return false;
        if (!Intrinsics.areEqual(totalBytes, o.totalBytes)) return false;
        return Intrinsics.areEqual(stage, o.stage);
    }

    public int hashCode() {
        int result = Long.hashCode(downloadedBytes);
        result = 31 * result + (totalBytes == null ? 0 : totalBytes.hashCode());
        result = 31 * result + stage.hashCode();
        return result;
    }

    public String toString() {
        return "KbfFullDownloadProgress(downloadedBytes=" + downloadedBytes + ", totalBytes=" + totalBytes + ", stage=" + stage + ")";
    }
}
