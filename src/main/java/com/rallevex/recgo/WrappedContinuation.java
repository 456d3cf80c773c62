/*
 * Continuation for a suspended UploadJob.collect call. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls collect again with this continuation, whose fields
 * keep the suspended state.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrappedContinuation extends ContinuationImpl {
    public final UploadJob target;
    public Object result;
    public UploadJob scope;
    public UploadState callee;
    public int label;

    public WrappedContinuation(UploadJob uploadJob, Continuation continuation2Arg) {
        super(continuation2Arg);
        this.target = uploadJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return target.collect(null, this);
    }
}
