/*
 * Continuation that stores a resumed value and calls DataTransformer.invokeSuspend again, passing
 * itself, so the owner can continue from the state held in label and result.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStep extends ContinuationImpl {
    public final DataTransformer owner;
    public Object result;
    public int label;

    public SuspendStep(DataTransformer owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the resumed value is passed only through the result field.
        return this.owner.invokeSuspend(null, this);
    }
}
