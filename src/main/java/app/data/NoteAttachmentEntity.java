package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file attached to a saved note (ownerId = the annotation's id): a camera photo ("image"), a picked
 * file or a voice recording, kept at path under the app's notes folder.
 */
@Entity(tableName = "note_attachments")
public final class NoteAttachmentEntity {
    @PrimaryKey @NonNull public final String id;
    @NonNull public final String ownerId;
    @NonNull public final String type;
    @NonNull public final String name;
    public final String mimeType;
    @NonNull public final String path;
    public final Long size;
    public final long createdAt;

    public NoteAttachmentEntity(@NonNull String id, @NonNull String ownerId, @NonNull String type, @NonNull String name,
            String mimeType, @NonNull String path, Long size, long createdAt) {
        this.id = id;
        this.ownerId = ownerId;
        this.type = type;
        this.name = name;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.createdAt = createdAt;
    }
}
