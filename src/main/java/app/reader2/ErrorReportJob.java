/*
 * Coroutine body that collects the book id, content and key versions, the app package name, a page
 * or level number and a chapter title, then passes them with the category and the current message
 * to ErrorReporter.logReport. The constructor captures the reporter, the book config, the
 * category, the context, an optional level and two Compose states. create copies all of them into
 * a new instance bound to the given continuation and stores the scope object in result; invoke
 * chains create and invokeSuspend. Both states are read only when the body runs, so the report
 * reflects the reader at that moment, not when the job was built.
 */
package app.reader2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.data.BookConfig;
import model.TocEntry;
import app.data.ErrorReporter;
import app.util.ResultBox;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ErrorReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorReporter reporter;
    public final String category;
    public final BookConfig report;
    public final MutableState configState;
    public final MutableState messageState;
    public final Integer level;
    public final Context context;
    /**
     * Holds the scope object handed to create; invokeSuspend casts it back to CoroutineScope.
     */
    public Object result;

    public ErrorReportJob(ErrorReporter errorReporter, BookConfig bookConfig, String str, Context appContext, Integer num, MutableState composeState, MutableState composeState2, Continuation continuation) {
        super(2, continuation);
        this.reporter = errorReporter;
        this.report = bookConfig;
        this.category = str;
        this.context = appContext;
        this.level = num;
        this.configState = composeState;
        this.messageState = composeState2;
    }

    @Override // app.compose.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        // Every call goes through create, so each run works on a fresh instance and the captured
        // fields of this one are never overwritten.
        return ((ErrorReportJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorReportJob errorReportJob = new ErrorReportJob(this.reporter, this.report, this.category, this.context, this.level, this.configState, this.messageState, continuation);
        errorReportJob.result = obj;
        return errorReportJob;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; the body has no suspension point, so it
        // runs from start to end in one call.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        ErrorReporter errorReporter = this.reporter;
        BookConfig bookConfig = this.report;
        String str = this.category;
        Context appContext = this.context;
        State readOnlyState = this.messageState;
        Object outcome;
        try {
            String str2 = bookConfig.bookId;
            int i = bookConfig.contentVersion;
            int i2 = bookConfig.keyVersion;
            String packageName = appContext.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            State readOnlyState2 = this.configState;
            Integer num = this.level;
            // An explicit level wins; when it is null, the page from the reader state's pagination
            // is used instead, so level null with page 12 reports 12.
            int resolvedLevel = num != null ? num.intValue() : ((ReaderState) readOnlyState2.getValue()).pagination.page;
            TocEntry chapter = ((ReaderState) readOnlyState2.getValue()).currentChapter;
            String chapterTitle;
            // Falls back to the stored chapter title when the current chapter has none
            if (chapter == null || (chapterTitle = chapter.title) == null) {
                chapterTitle = ((ReaderState) readOnlyState2.getValue()).sectionTitle;
            }
            // The message state's current value is cast to String, so a null message reaches
            // logReport as null.
            errorReporter.logReport(str2, i, i2, str, packageName, Integer.valueOf(resolvedLevel), chapterTitle, (String) readOnlyState.getValue());
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        return ResultBox.box(outcome);
    }
}
