/*
 * Continuation used when SessionSampler.getInstallationId suspends. On resume it stores the
 * result, marks label and calls that method again with itself.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation extends ContinuationImpl {
    public final SessionSampler owner;
    public Object result;
    public int label;

    public SuspendResumeContinuation(SessionSampler sessionSampler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = sessionSampler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumed call in Kotlin's coroutine convention, so the
        // re-entered method reuses this continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        obj = SessionSampler.getInstallationId(this.owner, this);
        return obj;
    }
}
