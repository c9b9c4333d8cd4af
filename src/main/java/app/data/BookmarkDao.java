package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO of the notes database: bookmarks, highlights and notes, and the files attached to notes.
 * Its calls block, so they run in a transaction of database (Room's withTransaction) or off the main
 * thread; the Flow queries emit again whenever their tables change.
 */
@Dao
public abstract class BookmarkDao {
    public final RoomDatabase database;

    public BookmarkDao(NotesDatabase database) {
        this.database = database;
    }

    /** Adds the bookmark of its page, replacing one already there. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertBookmark(AnnotationSummary bookmark);

    @Query("DELETE FROM bookmarks WHERE page = :page")
    public abstract void deleteBookmark(int page);

    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE page = :page)")
    public abstract boolean isBookmarked(int page);

    @Query("SELECT * FROM bookmarks ORDER BY page")
    public abstract Flow<List<AnnotationSummary>> observeBookmarks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAnnotation(AnnotationEntity annotation);

    @Query("SELECT * FROM annotations WHERE bookId = :bookId AND page = :page AND quote = :quote LIMIT 1")
    public abstract AnnotationEntity findAnnotation(String bookId, int page, String quote);

    @Query("SELECT * FROM annotations WHERE bookId = :bookId ORDER BY page, createdAt")
    public abstract Flow<List<AnnotationEntity>> observeAnnotations(String bookId);

    @Insert
    public abstract void insertAttachments(List<NoteAttachmentEntity> attachments);

    @Update
    public abstract void updateAttachment(NoteAttachmentEntity attachment);

    @Query("SELECT note_attachments.* FROM note_attachments JOIN annotations ON annotations.id = note_attachments.ownerId"
            + " WHERE annotations.bookId = :bookId ORDER BY note_attachments.createdAt")
    public abstract Flow<List<NoteAttachmentEntity>> observeAttachments(String bookId);
}
