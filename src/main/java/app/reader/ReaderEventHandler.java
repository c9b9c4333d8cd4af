/*
 * Routes each ReaderEvent to the matching callback or posted task, then passes every event to
 * mirror. Book-opened, page and navigation events post ReaderShownTask runs to handler, while tap,
 * locked-page, license and error events call the captured functions.
 */
package app.reader;

import android.os.Handler;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReaderEventHandler implements Function1 {
    public final String sourceId;
    public final Handler handler;
    public final long resumePosition;
    public final Function2 pageListener;
    public final Function0 dismiss;
    public final Function0 retry;
    public final Function1 globalErrorReporter;
    public final Function1 mirror;
    public final String bookId;
    public final MutableState isPdf;
    /**
     * Set to true on every PageChanged and NavigationSettled event, and handed to ReaderReadyTask
     * after a book opens.
     */
    public final MutableState pdfKind;

    public ReaderEventHandler(String sourceId, Handler handler, long resumePosition, Function2 pageListener, Function0 dismiss, Function0 retry, Function1 globalErrorReporter, Function1 mirror, String bookId, MutableState isPdf, MutableState pdfKind) {
        this.sourceId = sourceId;
        this.handler = handler;
        this.resumePosition = resumePosition;
        this.pageListener = pageListener;
        this.dismiss = dismiss;
        this.retry = retry;
        this.globalErrorReporter = globalErrorReporter;
        this.mirror = mirror;
        this.bookId = bookId;
        this.isPdf = isPdf;
        this.pdfKind = pdfKind;
    }

    @Override
    public final Object invoke(Object obj) {
        ReaderEvent event = (ReaderEvent) obj;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof ReaderReady) {
            // Only forwarded to the mirror below
        } else if (event instanceof BookOpened) {
            this.handler.post(new ReaderShownTask("bookOpened", this.sourceId, this.bookId, false, this.isPdf));
            // ReaderReadyTask is posted 280 ms after the ReaderShownTask, so the shown task runs
            // first on the same handler.
            this.handler.postDelayed(new ReaderReadyTask(this.pdfKind), 280L);
        } else if (event instanceof PageRendered) {
            // Only forwarded to the mirror below
        } else if (event instanceof PageChanged) {
            this.pdfKind.setValue(Boolean.TRUE);
            // With resumePosition 0 the shown task gets true; with 1200 it gets false, so a saved
            // position turns that flag off for page changes.
            boolean hasResumePosition = this.resumePosition > 0;
            PageChanged pageChanged = (PageChanged) event;
            this.handler.post(new ReaderShownTask("pageChanged", this.sourceId, this.bookId, !hasResumePosition, this.isPdf));
            String str = pageChanged.source;
            // The page listener gets the number and count only when the target is null or
            // isBlank holds for it.
            if (str == null || StringsKt.isBlank(str)) {
                this.pageListener.invoke(pageChanged.page, pageChanged.pageCount);
            }
        } else if (event instanceof NavigationSettled) {
            this.pdfKind.setValue(Boolean.TRUE);
            // Unlike PageChanged, this passes true whatever resumePosition is.
            this.handler.post(new ReaderShownTask("navigationSettled", this.sourceId, this.bookId, true, this.isPdf));
        } else if (event instanceof ReaderTapped) {
            this.retry.invoke();
        } else if (event instanceof LockedPageReached) {
            this.dismiss.invoke();
        } else if (event instanceof LicenseRejectedEvent) {
            // License rejections and generic errors both go to the same reporter, and each passes
            // only its message; the raw payloads are not passed on.
            this.globalErrorReporter.invoke(((LicenseRejectedEvent) event).message);
        } else if (event instanceof ErrorEvent) {
            this.globalErrorReporter.invoke(((ErrorEvent) event).message);
        }
        // Runs after every branch, including ReaderReady, PageRendered and any type not listed, so
        // mirror receives every event in the order it arrives.
        this.mirror.invoke(event);
        return Unit.INSTANCE;
    }
}
