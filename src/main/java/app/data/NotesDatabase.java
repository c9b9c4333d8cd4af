package app.data;

import android.content.Context;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's notes database on the device (reader_notes.db), opened once from the application Context; a
 * new application (as each Robolectric test starts one) opens its own.
 */
@Database(entities = {AnnotationEntity.class, AnnotationSummary.class, NoteAttachmentEntity.class}, version = 1, exportSchema = false)
public abstract class NotesDatabase extends RoomDatabase {
    private static NotesDatabase instance;
    private static Context owner;

    public abstract BookmarkDao bookmarkDao();

    public static synchronized NotesDatabase get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || owner != application) {
            instance = Room.databaseBuilder(application, NotesDatabase.class, "reader_notes.db").build();
            owner = application;
        }
        return instance;
    }
}
