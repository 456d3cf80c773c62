/*
 * Holds the suspended state of a FlowStage collect call. The fields keep values across suspension,
 * and invokeSuspend re-enters collect with this object as the continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {
    public FlowStage owner;
    public FlowCollector2 flow;
    public StageCollector collector;
    public Marker2 sharedState;
    public Object savedValue;
    public Object result;
    public int label;
    public final FlowStage receiver;

    public ContinuationWrapper2(FlowStage flowStage, Continuation completion) {
        super(completion);
        this.receiver = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so the re-entered collect can tell it is resuming
        // rather than starting a fresh call.
        this.label |= 0x80000000;
        this.receiver.collect(null, this);
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
