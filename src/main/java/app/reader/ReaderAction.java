/*
 * Single Function1 whose kind picks its behaviour, with up to three captured objects (first,
 * second, third) whose types depend on kind. The kinds load a URL into a WebView, turn a pending
 * file into an image attachment, fill a lazy column or row, install navigator actions for a
 * disposable effect, detect a vertical swipe from touch events, and swap painters in image-loading
 * states. A kind paired with captured objects of the wrong types fails with ClassCastException
 * when invoked.
 */
package app.reader;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import app.bridge.ReadiumNavigatorBridge;

import app.contents.ItemKeyProvider;

import app.contents.ListItemContent;

import app.contents.RowItemContent;

import app.contents.TocHeaderItem;

import app.reader2.AttachmentItem;

import app.ui.ReaderDisposable;

import app.ui.RowItemsContent;

import coil.compose.AsyncImagePainter;
import coil.request.ErrorResult;
import coil.request.NullRequestDataException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ReaderAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Shortcut for kind 3: the label goes into first and the list into second, which is the layout
     * the kind 3 branch reads.
     */
    public ReaderAction(List items, String label, Function1 callback) {
        this.kind = 3;
        this.second = items;
        this.first = label;
        this.third = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                WebView view = (WebView) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                String str = (String) this.first;
                // The view's tag remembers the last URL loaded, so repeated calls with the same
                // URL neither reload nor reset the two states.
                if (!Intrinsics.areEqual(view.getTag(), str)) {
                    Boolean bool = Boolean.FALSE;
                    ((MutableState) this.second).setValue(bool);
                    ((MutableState) this.third).setValue(bool);
                    view.setTag(str);
                    view.loadUrl(str);
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableState composeState = (MutableState) this.second;
                File file = (File) composeState.getValue();
                // The pending file is cleared from the state before either branch runs, so each
                // pending file is handled only once.
                composeState.setValue(null);
                // A false result, a null file, a path that is not a file or a zero-length file is
                // discarded, and the file is deleted when it is not null; a null file deletes
                // nothing.
                if (!booleanValue || file == null || !file.isFile() || file.length() <= 0) {
                    if (file != null) {
                        file.delete();
                    }
                } else {
                    Context context = (Context) this.first;
                    // The content URI authority is the app package name plus .fileprovider, which
                    // has to match a FileProvider declared for that authority.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    // The new AttachmentItem (type image, MIME image/jpeg, the file's size) is
                    // appended by building a new list with plus, and that list replaces the state
                    // value.
                    List list = (List) ((MutableState) this.third).getValue();
                    Intrinsics.checkNotNull(uri);
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    ((MutableState) this.third).setValue(CollectionsKt.plus(list, new AttachmentItem("image", uri, name, "image/jpeg", Long.valueOf(file.length()), file)));
                }
                return Unit.INSTANCE;
            case 2:
                LazyListScope LazyColumn = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
                // A single header item comes first, with the second object as its callback, so
                // column positions are one ahead of list indices.
                LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(640308931, true, new TocHeaderItem(0, (Function0) this.second)));
                List list2 = (List) this.first;
                int size = list2.size();
                ListItemContent listItemContent = new ListItemContent(list2, (Function1) this.third, 0);
                // Items are keyed by an ItemKeyProvider over the same list, and ListItemContent
                // receives the third object as its per-item callback.
                LazyColumn.items(size, null, new ItemKeyProvider(0, list2), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, listItemContent));
                return Unit.INSTANCE;
            case 3:
                LazyListScope LazyRow = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(LazyRow, "$this$LazyRow");
                // The row starts with one leading item built from the label and callback, followed
                // by one entry for each list element.
                LazyRow.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1437190361, true, new RowItemContent((String) this.first, 2, (Function1) this.third)));
                List list3 = (List) this.second;
                int size2 = list3.size();
                LazyRow.items(size2, null, new ItemKeyProvider(5, list3), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new RowItemsContent(list3, (String) this.first, (Function1) this.third, 0)));
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                ReadiumNavigatorBridge readiumNavigatorBridge = (ReadiumNavigatorBridge) this.first;
                Function0 voidAction = (Function0) this.second;
                Function0 voidAction2 = (Function0) this.third;
                readiumNavigatorBridge.primaryAction = voidAction;
                readiumNavigatorBridge.secondaryAction = voidAction2;
                // Installs both actions on the bridge as soon as the effect starts, and hands the
                // bridge and the same two actions to the returned ReaderDisposable.
                return new ReaderDisposable(readiumNavigatorBridge, voidAction, voidAction2, 0);
            case 5:
                MotionEvent event = (MotionEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                // Action 0 (down) records the start point; 1 (up) and 3 (cancel) are measured
                // against it; any other action, such as move, is ignored.
                int actionMasked = event.getActionMasked();
                if (actionMasked != 0) {
                    // On up or cancel, a mostly vertical drag of at least 48px triggers the action
                    if (actionMasked == 1 || actionMasked == 3) {
                        float dx = event.getX() - ((MutableFloatState) this.second).getFloatValue();
                        float dy = event.getY() - ((MutableFloatState) this.third).getFloatValue();
                        // Example: down at (100, 500) and up at (130, 420) give dx 30 and dy -80;
                        // 80 is at least 48 and greater than 30 × 1.25 = 37.5, so the action runs.
                        if (Math.abs(dy) >= 48.0f && Math.abs(dy) > Math.abs(dx) * 1.25f) {
                            ((Function0) this.first).invoke();
                        }
                    }
                } else {
                    ((MutableFloatState) this.second).setFloatValue(event.getX());
                    ((MutableFloatState) this.third).setFloatValue(event.getY());
                }
                // Returns false whichever branch ran.
                return Boolean.FALSE;
            default:
                AsyncImagePainter.State state = (AsyncImagePainter.State) obj;
                // Only Loading and Error states are replaced. Any other state is returned as it
                // is.
                if (state instanceof AsyncImagePainter.State.Loading) {
                    // A loading state is rebuilt with the first painter as its painter.
                    state = new AsyncImagePainter.State.Loading((Painter) this.first);
                } else if (state instanceof AsyncImagePainter.State.Error) {
                    AsyncImagePainter.State.Error errorState = (AsyncImagePainter.State.Error) state;
                    Painter fallback = (Painter) this.second;
                    Painter error = (Painter) this.third;
                    ErrorResult result = errorState.getResult();
                    // Missing request data uses the fallback painter, any other failure the error painter
                    if (result.getThrowable() instanceof NullRequestDataException) {
                        // With no fallback painter, the original error state is returned
                        // unchanged.
                        return fallback != null ? new AsyncImagePainter.State.Error(fallback, result) : state;
                    }
                    return new AsyncImagePainter.State.Error(error, result);
                }
                return state;
        }
    }
}
