/*
 * Turns a two-argument call into a coroutine launch. Each call takes a note attachment and a
 * string, wraps them with the stored bookmark DAO and audio note player in a NoteTask, and starts
 * that task in the stored scope. The constructor only captures the scope, DAO and player. invoke
 * returns as soon as the task is launched, so callers never wait for the work itself.
 */
package app.reader2;

import app.data.BookmarkDao;
import app.data.NoteAttachmentEntity;
import app.notes.AudioNotePlayer;
import app.tasks.NoteTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AudioAttachmentRenamer
extends FunctionReferenceImpl
implements Function2
{
    public final int branch;
    public final CoroutineScope scope;
    public final BookmarkDao bookmarkDao;
    public final AudioNotePlayer notePlayer;
    
    public AudioAttachmentRenamer(final CoroutineScope scope, final BookmarkDao bookmarkDao, final AudioNotePlayer notePlayer, final int branch) {
        // Passes arity 2 and a name and signature to the function-reference base as descriptive
        // metadata; invoke never reads any of it.
        super(2, Intrinsics.Kotlin.class, "renameAudioAttachment", "BookApp$renameAudioAttachment(Lkotlinx/coroutines/CoroutineScope;Lir/ketabnow/booktemplate/data/BookmarkDao;Lir/ketabnow/booktemplate/ui/notes/AudioNotePlayer;Lir/ketabnow/booktemplate/data/NoteAttachmentEntity;Ljava/lang/String;)V", 0);
        this.branch = branch;
        // Both arms store the same three values, so branch has no effect on the captured state.
        switch (branch) {
            default: {
                this.scope = scope;
                this.bookmarkDao = bookmarkDao;
                this.notePlayer = notePlayer;
                break;
            }
            case 1: {
                this.scope = scope;
                this.bookmarkDao = bookmarkDao;
                this.notePlayer = notePlayer;
                break;
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Case 0 and every other branch value take identical steps.
        switch (branch) {
            default: {
                final NoteAttachmentEntity attachment = (NoteAttachmentEntity) o;
                final String s = (String) o2;
                // A null attachment or null string fails here, before any task is built or
                // launched.
                Intrinsics.checkNotNullParameter(attachment, "p0");
                Intrinsics.checkNotNullParameter(s, "p1");
                final NoteTask task = new NoteTask(this.bookmarkDao, attachment, s, this.notePlayer, null, 4);
                // The returned job is not kept, so this task can only be cancelled or awaited
                // through the scope.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                return Unit.INSTANCE;
            }
            case 0: {
                final NoteAttachmentEntity attachment = (NoteAttachmentEntity) o;
                final String s = (String) o2;
                Intrinsics.checkNotNullParameter(attachment, "p0");
                Intrinsics.checkNotNullParameter(s, "p1");
                final NoteTask task = new NoteTask(this.bookmarkDao, attachment, s, this.notePlayer, null, 4);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                return Unit.INSTANCE;
            }
        }
    }
}
