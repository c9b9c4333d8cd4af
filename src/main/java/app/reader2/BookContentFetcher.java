/*
 * Reads one encrypted entry of a book package as a suspendable block. Variant 0 decrypts the full
 * text entry named in the content manifest and returns it as a UTF-8 string. Any other variant
 * decrypts the media archive entry and returns its raw bytes. invoke follows the suspend-lambda
 * pattern: it builds a fresh instance through create and then runs invokeSuspend on it, so the
 * repository and key pass from the original instance into each run.
 */
package app.reader2;

import app.data.BookRepository;
import app.data.ContentManifest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.text.Charsets;

public final class BookContentFetcher
extends SuspendLambda
implements Function2<Object, Object, Object>
{
    /**
     * Every instance made by create receives this same array reference.
     */
    public final byte[] key;
    public final BookRepository repository;
    public final int variant;
    
    public BookContentFetcher(final BookRepository repository, byte[] key, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.repository = repository;
        this.key = key;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineScope scope = (CoroutineScope) o;
        final Continuation continuation = (Continuation) o2;
        switch (variant) {
            default: {
                // Each call runs on a new instance from create, so this instance itself is never
                // resumed.
                return ((BookContentFetcher)create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((BookContentFetcher)create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (variant) {
            default: {
                // Any variant other than 0 becomes 1 here. For example, a copy of variant 5 takes
                // the media branch, just as the original would.
                final BookContentFetcher bookContentFetcher = new BookContentFetcher(this.repository, this.key, continuation, 1);
                return bookContentFetcher;
            }
            case 0: {
                final BookContentFetcher bookContentFetcher = new BookContentFetcher(this.repository, this.key, continuation, 0);
                return bookContentFetcher;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure; otherwise the passed Unit
                // is ignored.
                ResultKt.throwOnFailure(result);
                final byte[] key = this.key;
                Intrinsics.checkNotNullParameter(key, "key");
                final BookRepository repository = this.repository;
                final ContentManifest manifest = repository.getManifest();
                // The entry path is the manifest file name prefixed with book/. The decrypt call
                // also gets that entry's own IV and tag, the manifest's shared key version, salt
                // and info, and a label that differs between the two branches.
                final byte[] decrypted = repository.readEncrypted("book/".concat(manifest.contentFile), key, "fullContent", manifest.contentIv, manifest.contentTag, manifest.keyVersion, manifest.keySalt, manifest.keyInfo);
                return new String(decrypted, Charsets.UTF_8);
            }
            default: {
                ResultKt.throwOnFailure(result);
                final BookRepository repository = this.repository;
                final byte[] key = this.key;
                Intrinsics.checkNotNullParameter(key, "key");
                final ContentManifest manifest = repository.getManifest();
                // Here the decrypted bytes are returned as they are, with no text decoding.
                return repository.readEncrypted("book/" + manifest.mediaFile, key, "mediaZip", manifest.mediaIv, manifest.mediaTag, manifest.keyVersion, manifest.keySalt, manifest.keyInfo);
            }
        }
    }
}
