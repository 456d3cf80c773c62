/*
 * Holds resume state for the owner's suspending emit. When resumed, it stores the result, sets the
 * sign bit of label, and calls emit again with itself as the continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public int label;
    public final SuspendTransform owner;
    public Object result;

    public OwnerContinuation(SuspendTransform suspendTransform, Continuation continuation2) {
        super(continuation2);
        this.owner = suspendTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
