package app.reader;

import android.os.Handler;

/**
 * Runs the side effects for each event type, then always hands the event to mirror, including
 * types with no branch here.
 */
public final class ReaderEventHandler implements g6.c_2 {
    public final String sourceId;
    public final Handler handler;
    public final long resumePosition;
    public final g6.e_2 pageListener;
    public final g6.a_2 dismiss;
    public final g6.a_2 retry;
    public final g6.c_2 globalErrorReporter;
    public final g6.c_2 mirror;
    public final String bookId;
    public final n0.y0_2 isPdf;
    public final n0.y0_2 pdfKind;

    public ReaderEventHandler(String sourceId, Handler handler, long resumePosition, g6.e_2 pageListener, g6.a_2 dismiss, g6.a_2 retry, g6.c_2 globalErrorReporter, g6.c_2 mirror, String bookId, n0.y0_2 isPdf, n0.y0_2 pdfKind) {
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
    public final Object g(Object obj) {
        ReaderEvent event = (ReaderEvent) obj;
        h6.k_2.e(event, "event");
        if (event instanceof ReaderReady) {
            // Only forwarded to the mirror below
        } else if (event instanceof BookOpened) {
            this.handler.post(new b.n_2("bookOpened", this.sourceId, this.bookId, false, this.isPdf));
            // 280 ms after bookOpened is posted, a second task receives pdfKind.
            this.handler.postDelayed(new androidx.lifecycle.y_2(8, this.pdfKind), 280L);
        } else if (event instanceof PageRendered) {
            // Only forwarded to the mirror below
        } else if (event instanceof PageChanged) {
            this.pdfKind.setValue(Boolean.TRUE);
            // The flag posted with pageChanged is true only when there is no positive resume
            // position, i.e. zero or negative.
            boolean hasResumePosition = this.resumePosition > 0;
            PageChanged pageChanged = (PageChanged) event;
            this.handler.post(new b.n_2("pageChanged", this.sourceId, this.bookId, !hasResumePosition, this.isPdf));
            String str = pageChanged.navigationTarget;
            // The page listener gets the number and count only when the target is null or
            // p6.h_2.o0 holds for it.
            if (str == null || p6.h_2.o0(str)) {
                this.pageListener.d(pageChanged.pageNumber, pageChanged.pageCount);
            }
        } else if (event instanceof NavigationSettled) {
            this.pdfKind.setValue(Boolean.TRUE);
            this.handler.post(new b.n_2("navigationSettled", this.sourceId, this.bookId, true, this.isPdf));
        } else if (event instanceof ReaderTapped) {
            this.retry.a();
        } else if (event instanceof LockedPageReached) {
            this.dismiss.a();
        } else if (event instanceof LicenseRejectedEvent) {
            this.globalErrorReporter.g(((LicenseRejectedEvent) event).message);
        } else if (event instanceof ErrorEvent) {
            this.globalErrorReporter.g(((ErrorEvent) event).message);
        }
        // Runs after the branch for every event, so mirror sees events in the order they arrive.
        this.mirror.g(event);
        return t5.m_2.a;
    }
}
