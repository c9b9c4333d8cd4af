/*
 * Keeps downloaded book files on the device, one folder per book under a single root folder, and
 * checks for bundled assets. The root folder is created once in the constructor. getBookFile and
 * deleteFiles both build the book's folder name with sanitizeFileName, so the folder getBookFile
 * writes into is the same one deleteFiles removes.
 */
package app.reader;

import android.content.Context;

import app.data.BookConfig;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.File;
import java.util.regex.Pattern;

public final class BookFileStore {
    public final Context context;
    public final File directory;

    public BookFileStore(Context context) {
        this.context = context;
        // Uses the no-backup files folder when the context returns one, and falls back to the
        // ordinary files folder otherwise.
        File directory = context.getNoBackupFilesDir();
        if (directory == null) {
            directory = context.getFilesDir();
        }
        File dir = new File(directory, "pagewise-kbf");
        // The mkdirs result is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        this.directory = dir;
    }

    /**
     * Returns true only when the asset opens and closes without error; any throwable from open or
     * close returns false.
     */
    public final boolean assetExists(String path) {
        Object result;
        try {
            Closeable open = context.getAssets().open(path);
            CloseableKt.closeFinally(open, null);
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Boolean bool = Boolean.FALSE;
        if (result instanceof Result.Failure) {
            result = bool;
        }
        return ((Boolean) result).booleanValue();
    }

    /**
     * Creates the book's folder if needed but not the file itself; for example version 3, key 2
     * and id "a/b" give a_b/book_full_v3_k2.kbf.
     */
    public final File getBookFile(int contentVersion, int keyVersion, String bookId) {
        String sanitized = sanitizeFileName(bookId);
        File dir = new File(this.directory, sanitized);
        dir.mkdirs();
        return FilesKt.resolve(dir, "book_full_v" + contentVersion + "_k" + keyVersion + ".kbf");
    }

    /** Deletes the book's downloaded files: the folder getBookFile keeps them in. */
    public final boolean deleteFiles(BookConfig book) {
        // Returns false when any part of the folder could not be deleted.
        return FilesKt.deleteRecursively(new File(this.directory, sanitizeFileName(book.bookId)));
    }

    /**
     * Replaces each character other than letters, digits, underscore, dot and hyphen with an
     * underscore, so "my book!" becomes "my_book_"; only an empty id leaves a blank result, which
     * becomes "book".
     */
    public static String sanitizeFileName(String str) {
        Pattern compile = Pattern.compile("[^A-Za-z0-9_.-]");
        String replaced = compile.matcher(str).replaceAll("_");
        return StringsKt.isBlank(replaced) ? "book" : replaced;
    }
}
