/*
 * Coroutine body that calls BookLoader.loadBook with the request's book id and two version
 * numbers, the enabled flag, and key bytes decoded from a Compose state. Unlike the other suspend
 * bodies in this package, invoke returns what invokeSuspend returns, so the caller gets loadBook's
 * result rather than Unit.
 */
package app.reader2;

import android.util.Base64;

import androidx.compose.runtime.MutableState;
import app.data.BookConfig;
import app.reader.BookLoader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Coroutine body that opens the requested book package at the request's content and key versions,
 * passing along the demo key kept as a Base64 string.
 */
public final class LoadSettingsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookLoader repository;
    public final BookConfig request;
    public final boolean enabled;
    /**
     * Read once per run inside invokeSuspend, so a change made after that read only affects later
     * runs.
     */
    public final MutableState encodedState;

    public LoadSettingsSuspend(BookLoader repository, BookConfig request, boolean enabled, MutableState encodedState,
                               Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.request = request;
        this.enabled = enabled;
        this.encodedState = encodedState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadSettingsSuspend) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        boolean enabled = this.enabled;
        MutableState encodedState = this.encodedState;
        return new LoadSettingsSuspend(this.repository, this.request, enabled, encodedState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BookConfig request = this.request;
        String bookId = request.bookId;
        int width = request.contentVersion;
        // The locals named width and height carry contentVersion and keyVersion into loadBook's
        // second and third arguments.
        int height = request.keyVersion;
        String encoded = (String) this.encodedState.getValue();
        // Flag 0 is the Android Base64 DEFAULT mode. A null state passes null bytes to loadBook.
        // Malformed text makes decode throw IllegalArgumentException before loadBook is called.
        byte[] settingsBytes = encoded != null ? Base64.decode(encoded, 0) : null;
        return this.repository.loadBook(bookId, width, height, this.enabled, settingsBytes);
    }
}
