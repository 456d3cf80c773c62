/*
 * Continuation state for SuspendingOperation.execute. On resume it stores the result, sets the
 * label's sign bit, and calls execute again with itself as the continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public SuspendWrapper(SuspendingOperation operation, ContinuationImpl ug) {
        super(ug);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
