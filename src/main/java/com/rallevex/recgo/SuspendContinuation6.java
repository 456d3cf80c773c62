/*
 * Keeps the state of a suspended call to BufferedSharedFlow.collectImpl. On resume it stores the
 * result, sets the sign bit of labelBits and calls collectImpl again with itself.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation6 extends ContinuationImpl {
    public BufferedSharedFlow savedFlow;
    public CollectorJob collectorJob;
    public FlowCollector2 collectorState;
    public PendingSeekTracker slot;
    public Object emitter;
    public int labelBits;
    public final BufferedSharedFlow flow;

    public SuspendContinuation6(BufferedSharedFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.emitter = result;
        this.labelBits |= Integer.MIN_VALUE;
        BufferedSharedFlow.collectImpl(this.flow, null, this);
        // Returns the suspended marker no matter what collectImpl returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
