/*
 * Coroutine continuation for a suspended HubClient.downloadBook call: result holds the value the
 * call resumes with, and label holds its suspension state.
 */
package app.reader;

import core.ResultValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of a hubClient.downloadBook call so that it can be resumed.
 */
public final class ReaderCallContinuation extends ContinuationImpl {
    public final HubClient hubClient;
    public int label;
    public Object result;

    public ReaderCallContinuation(HubClient hubClient, ContinuationImpl continuation) {
        super(continuation);
        this.hubClient = hubClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering downloadBook with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        Object fetch = hubClient.downloadBook(null, 0, 0, null, null, this);
        // A suspension marker is passed up unchanged; any other return value is boxed through
        // ResultValue.
        return fetch == CoroutineSingletons.COROUTINE_SUSPENDED ? fetch : ResultValue.box(fetch);
    }
}
