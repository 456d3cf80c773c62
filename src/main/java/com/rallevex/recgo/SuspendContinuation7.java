/*
 * Continuation for RecordLoader.load: on resume it stores the result, sets the sign bit of
 * labelBits and calls load again with itself, so load continues from its saved state.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation7 extends ContinuationImpl {
    public int labelBits;
    public final RecordLoader owner;
    public Object rawResult;
    public PendingState continuation;
    public Object savedResult;

    public SuspendContinuation7(RecordLoader recordLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = recordLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
