package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved highlight or note of the book: the selected quote and where it stands in the book. type is
 * "highlight" (saved with a blank note) or "note"; groupId is the colour the note was saved with, the
 * group the note list filters by.
 */
@Entity(tableName = "annotations")
public final class AnnotationEntity {
    @PrimaryKey @NonNull public final String id;
    @NonNull public final String bookId;
    @NonNull public final String type;
    @NonNull public final String quote;
    public final String normalizedQuote;
    @NonNull public final String note;
    public final String groupId;
    public final int page;
    public final Integer sourcePageNumber;
    public final String blockId;
    public final String anchor;
    public final String contextBefore;
    public final String contextAfter;
    public final Integer startOffset;
    public final Integer endOffset;
    public final String targetRefJson;
    public final long createdAt;

    public AnnotationEntity(@NonNull String id, @NonNull String bookId, @NonNull String type, @NonNull String quote,
            String normalizedQuote, @NonNull String note, String groupId, int page, Integer sourcePageNumber,
            String blockId, String anchor, String contextBefore, String contextAfter, Integer startOffset,
            Integer endOffset, String targetRefJson, long createdAt) {
        this.id = id;
        this.bookId = bookId;
        this.type = type;
        this.quote = quote;
        this.normalizedQuote = normalizedQuote;
        this.note = note;
        this.groupId = groupId;
        this.page = page;
        this.sourcePageNumber = sourcePageNumber;
        this.blockId = blockId;
        this.anchor = anchor;
        this.contextBefore = contextBefore;
        this.contextAfter = contextAfter;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.targetRefJson = targetRefJson;
        this.createdAt = createdAt;
    }
}
