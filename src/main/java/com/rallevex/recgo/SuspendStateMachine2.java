/*
 * Continuation frame for ValueUtils.mergeAllParts, keeping its locals, label and last result
 * across suspensions.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public ValueHolder binder;
    public int label;
    public ParentContinuation parent;
    public Object result;

    public SuspendStateMachine2(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so mergeAllParts reuses this frame rather than
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return ValueUtils.mergeAllParts(null, this);
    }
}
