/*
 * Continuation that holds the saved result and label for DataTransformer's suspend function and
 * re-enters that function on resume.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordsContinuation extends ContinuationImpl {
    public final DataTransformer owner;
    public Object result;
    public int label;

    public RecordsContinuation(DataTransformer transformer, Continuation tg) {
        super(tg);
        this.owner = transformer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit while keeping the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
