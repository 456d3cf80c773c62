/*
 * Continuation for a suspending call to PagingMapper.map. On resumption, invokeSuspend stores the
 * result, sets the sign bit of label to mark the call as a resumption, and calls map again with
 * this same continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingContinuation extends ContinuationImpl {
    public PagingMapper delegate;

    public Object context;

    public Object result;
    public int label;
    public final PagingMapper owner;

    public ResumingContinuation(PagingMapper mapper, Continuation continuation) {
        super(continuation);
        this.owner = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
}
