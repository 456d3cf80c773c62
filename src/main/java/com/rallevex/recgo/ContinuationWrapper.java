/*
 * Wraps a continuation so it reports a different context while forwarding every resumption,
 * unchanged, to the original.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final Pipeline context;

    public ContinuationWrapper(Continuation delegate, Pipeline context) {
        this.delegate = delegate;
        this.context  = context;
    }

    @NonNull @Override public final Pipeline getContext() { return context; }

    @Override public final void resumeWith(@NonNull Object result) {
        delegate.resumeWith(result);
    }

    /**
     * Exposes the wrapped continuation as the caller frame only when it is itself a stack frame;
     * otherwise returns null.
     */
    @Nullable @Override public final CoroutineStackFrame getCallerFrame() {
        Continuation d = delegate;
        return (d instanceof CoroutineStackFrame) ? (CoroutineStackFrame) d : null;
    }
}
