/*
 * Runs one of five UI actions chosen by kind, using a target and payload stored at construction.
 * Each kind casts those two objects to the types it expects, and every path returns Unit.
 */
package app.reader2;

import audio.AudioSink;
import audio.AudioState;
import model.MediaItem;
import model.PageEvent;
import model.ReaderEvent;
import tasks.ReloadSuspend;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.platform.UriHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DispatchAction implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The parameter order differs from the field order: target comes first and kind second. The
     * kind decides how target and payload are cast in invoke, so a mismatched pair fails there
     * with a ClassCastException.
     */
    public DispatchAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) this.target;
                    ReaderViewModel viewModel = (ReaderViewModel) this.payload;
                    // The reload is launched in the caller's scope without waiting, so invoke
                    // returns before it has run or finished.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadSuspend(viewModel, null, 4));
                    break;
                }
            case 1:
                {
                    ((Function1) this.target).invoke(((PageEvent) this.payload).value);
                    break;
                }
            case 2:
                {
                    AudioState audioState = (AudioState) this.target;
                    AudioSink controller = (AudioSink) this.payload;
                    // Toggles playback. While playing it pauses. Otherwise it plays the current
                    // track, but only when a track id is set, so a tap with no track does nothing.
                    if (audioState.playing) {
                        controller.pause();
                    } else {
                        Long itemId = audioState.trackId;
                        if (itemId != null) {
                            long id = itemId;
                            // The item is built from the track id, title and artist, with "audio"
                            // as its type.
                            controller.play(new MediaItem(id, 0L, null, "audio", audioState.title,
                                    audioState.artist, null, null, 964));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                ((UriHandler) this.target).openUri(((ReaderEvent) this.payload).url);
                break;
            default:
                {
                    ((Function1) this.target).invoke(((MutableFloatState) this.payload).getFloatValue());
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
