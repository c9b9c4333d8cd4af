package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A bookmark: one a page, with its title ("صفحه N" unless the page script names it) and locator. */
@Entity(tableName = "bookmarks")
public final class AnnotationSummary {
    @PrimaryKey public final int page;
    @NonNull public final String title;
    public final String targetRefJson;
    public final long createdAt;

    public AnnotationSummary(int page, @NonNull String title, String targetRefJson, long createdAt) {
        this.page = page;
        this.title = title;
        this.targetRefJson = targetRefJson;
        this.createdAt = createdAt;
    }
}
