/*
 * Serves the book file to a WebView through WebViewAssetLoader and chooses the source on every
 * request. It reads the current book state from bookSource and asks BookFileStore for that book's
 * full-file path. It streams that file when the state prefers it and it exists, otherwise the
 * bundled free file from assets, and returns null when neither is available. The request path is
 * ignored, so every path routed to this handler gets the same body.
 */
package app.reader;

import android.content.Context;
import android.webkit.WebResourceResponse;

import androidx.webkit.WebViewAssetLoader;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public final class KbfResourceHandler implements WebViewAssetLoader.PathHandler {
    public final Context context;
    public final BookFileStore bookStore;
    public final Function0 bookSource;

    public KbfResourceHandler(Context context, BookFileStore bookStore, Function0 bookSource) {
        this.context = context;
        this.bookStore = bookStore;
        this.bookSource = bookSource;
    }

    @Override
    public WebResourceResponse handle(String str) {
        try {
            // The state is read on each request, so a change of book or versions takes effect on
            // the next load.
            ReaderPackageState state = (ReaderPackageState) bookSource.invoke();
            String str2 = state.bookId;
            int i = state.contentVersion;
            int i2 = state.keyVersion;
            BookFileStore bookFileStore = bookStore;
            File bookFile = bookFileStore.getBookFile(i, i2, str2);
            if (state.preferFull && bookFile.isFile()) {
                return new WebResourceResponse("application/octet-stream", null, 200, "OK", buildHeaders("private-full-kbf"), new FileInputStream(bookFile));
            }
            if (bookFileStore.assetExists("book/book_free.kbf")) {
                return new WebResourceResponse("application/octet-stream", null, 200, "OK", buildHeaders("bundled-free-kbf"), context.getAssets().open("book/book_free.kbf"));
            }
            // Returning null tells the asset loader that this handler did not handle the path.
            return null;
        } catch (Throwable thrown) {
            // Errors from the state, the file or the asset propagate as thrown and are not
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The headers forbid caching and allow any origin; the last header names which source was
     * served.
     */
    public static Map buildHeaders(String source) {
        return MapsKt.mapOf(new Pair("Cache-Control", "no-store, no-cache, must-revalidate"), new Pair("Pragma", "no-cache"), new Pair("Access-Control-Allow-Origin", "*"), new Pair("X-Pagewise-Kbf-Source", source));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
