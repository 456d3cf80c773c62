/*
 * Stores a resumed value and hands control back to invokeSuspend on the owning DataTransformer,
 * passing itself as the continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final DataTransformer owner;
    public Object result;
    public int state;

    public SuspendContinuation3(DataTransformer transformer, Continuation completion) {
        super(completion);
        this.owner = transformer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit follows Kotlin's convention for marking a continuation as resumed,
        // so the state machine reuses it.
        this.state |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
