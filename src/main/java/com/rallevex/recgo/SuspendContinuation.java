/*
 * Carries a suspended call of DataTransformer's invokeSuspend, keeping its step label and the
 * value it is resumed with.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final DataTransformer owner;
    public Object result;

    public SuspendContinuation(DataTransformer dataTransformer, Continuation continuation2) {
        super(continuation2);
        this.owner = dataTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, stores the value and sets label's top bit before re-entering the owner with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
