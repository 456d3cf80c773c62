/*
 * Continuation state for DataTransformer's suspending invokeSuspend. When resumed, it stores the
 * result, flags label, and calls back into the owner with itself as the continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceContinuation extends ContinuationImpl {

    public final DataTransformer owner;

    public Object result;

    public int label;

    public PreferenceContinuation(DataTransformer modulesInfo, Continuation preferenceContinuation) {
        super(preferenceContinuation);
        this.owner = modulesInfo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the usual Kotlin flag for a resumed continuation, and leaves
        // the lower state bits untouched.
        this.label |= 1 << 31;
        return this.owner.invokeSuspend(null, this);
    }
}
