/*
 * Suspension state for DataTransformer.invokeSuspend. Resuming stores the incoming value, sets the
 * sign bit of label and re-enters the owner with this object, where result and label can be read.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataTransformer owner;

    public ExportContinuation(DataTransformer dataTransformer, Continuation continuation2) {
        super(continuation2);
        this.owner = dataTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
