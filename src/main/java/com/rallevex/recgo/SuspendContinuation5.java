/*
 * Continuation frame for UploadJob.collect that keeps the collector, owner, deferred result and
 * label across suspensions. On resume, invokeSuspend stores the result, marks the label and calls
 * collect again with this frame.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
    public final UploadJob flow;

    public FlowCollector2 collector;

    public UploadJob flowOwner;

    public DeferredResult deferred;
    public Object result;
    public int label;

    public SuspendContinuation5(UploadJob flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit tells collect that this is a resumption using this frame, not a
        // fresh call; collect restores its state from the frame, which is why the collector
        // argument is null.
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
