package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

/**
 * Holds the state of a suspended collection so that owner.invoke3 can resume it at label.
 */
public final class CollectContinuation extends CoroutineStep {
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
        // Setting the sign bit of label tells invoke3 this is a resumption; the lower bits still
        // hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke3(null, this);
    }
}
