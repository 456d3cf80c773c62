package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended collection so that owner.collect can resume it at label.
 */
public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public FlowCollector2 savedCollector;
    public int savedIndex;
    public int savedOffset;
    public MediaSource2 savedSource;
    public final MediaSource2 owner;

    public CollectContinuation(MediaSource2 source, Continuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption (MediaSource2.kt's collect keeps its own
        // state and does not read it); the lower bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
