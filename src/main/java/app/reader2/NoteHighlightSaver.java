/*
 * Saves a note or highlight for the current text selection. It picks the type from the note text,
 * then launches a SaveNoteJob on the given scope with the repository, the color index, the
 * selection, the book, the context and the current notes list. Right after the launch it clears
 * the notes list and the loading state. launch returns without waiting for the save, so both
 * states are reset while the job may still be running.
 */
package app.reader2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.data.BookConfig;
import app.data.BookmarkDao;
import app.reader.TextSelected;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NoteHighlightSaver implements Function2 {
    public final BookmarkDao repository;
    public final MutableState notesState;
    public final int colorIndex;
    public final MutableState selectedState;
    public final TextSelected navigator;
    public final MutableState loadingState;
    public final Context messageSink;
    public final BookConfig item;
    public final CoroutineScope scope;

    public NoteHighlightSaver(CoroutineScope coroutineScope, MutableState composeState, BookmarkDao bookmarkDao, int i, TextSelected textSelected, BookConfig bookConfig, Context appContext, MutableState composeState2, MutableState composeState3) {
        this.scope = coroutineScope;
        this.notesState = composeState;
        this.repository = bookmarkDao;
        this.colorIndex = i;
        this.navigator = textSelected;
        this.item = bookConfig;
        this.messageSink = appContext;
        this.selectedState = composeState2;
        this.loadingState = composeState3;
    }

    @Override // app.compose.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        String noteText = (String) obj;
        String selectedText = (String) obj2;
        Intrinsics.checkNotNullParameter(noteText, "note");
        // The second argument is checked under the name color and reaches the job right after the
        // note text.
        Intrinsics.checkNotNullParameter(selectedText, "color");
        // A blank note, such as an empty string or spaces only, is saved as "highlight"; any other
        // text is saved as "note".
        String type = StringsKt.isBlank(noteText) ? "highlight" : "note";
        // The notes list is read before the reset below, so the job gets the old list object
        // rather than the empty one.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveNoteJob(this.repository, this.colorIndex, this.navigator, noteText, selectedText, type, this.item, (List) this.notesState.getValue(), this.messageSink, this.selectedState, null));
        this.notesState.setValue(CollectionsKt.emptyList());
        this.loadingState.setValue(null);
        return Unit.INSTANCE;
    }
}
