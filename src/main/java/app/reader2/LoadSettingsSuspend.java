package app.reader2;

import android.util.Base64;

import app.reader.BookLoader;
import model.BookConfig;

/**
 * Coroutine body that loads the requested book at the request's width and height, passing along
 * any settings kept as a Base64 string.
 */
public final class LoadSettingsSuspend extends z5.i_2 implements g6.e_2 {
    public final BookLoader repository;
    public final BookConfig request;
    public final boolean enabled;
    public final n0.y0_2 encodedState;

    public LoadSettingsSuspend(BookLoader repository, BookConfig request, boolean enabled, n0.y0_2 encodedState,
                               x5.d_2 completion) {
        this.repository = repository;
        this.request = request;
        this.enabled = enabled;
        this.encodedState = encodedState;
        super(2, completion);
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((LoadSettingsSuspend) this.p((r6.x_2) p1, (x5.d_2) p2)).s(t5.m_2.a);
    }

    @Override
    public final x5.d_2 p(Object value, x5.d_2 completion) {
        boolean enabled = this.enabled;
        n0.y0_2 encodedState = this.encodedState;
        // Each call returns a new instance that carries the same captured request, flag and state.
        return new LoadSettingsSuspend(this.repository, this.request, enabled, encodedState, completion);
    }

    @Override
    public final Object s(Object result) {
        m6.e_2.X(result);
        BookConfig request = this.request;
        String bookId = request.bookId;
        int width = request.width;
        int height = request.height;
        String encoded = (String) this.encodedState.getValue();
        // A missing string becomes null settings, not an empty array. Flag 0 is Base64.DEFAULT.
        // Malformed Base64 throws IllegalArgumentException out of this body.
        byte[] settingsBytes = encoded != null ? Base64.decode(encoded, 0) : null;
        return this.repository.loadBook(bookId, width, height, this.enabled, settingsBytes);
    }
}
