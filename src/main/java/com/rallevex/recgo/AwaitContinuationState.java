/*
 * Works out the exception for a suspended await by reading the deferred value's entry in
 * JobScope's shared state map. A CompletedFailure with a non-null cause comes first, then a
 * FailureHolder's cause, and otherwise the join scope's fallback exception.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public final class AwaitContinuationState extends SuspendLambda2 {
    public final DeferredValue state;

    public AwaitContinuationState(Continuation completion, DeferredValue state) {
        super(1, completion);
        this.state = state;
    }

    @Override
    public final Throwable getException(JobScope join) {
        Object state = JobScope.STATE_MAP.get(this.state);
        if (state instanceof CompletedFailure) {
            Throwable t = ((CompletedFailure) state).getCause();
            if (t != null) {
                return t;
            }
        }

        if (state instanceof FailureHolder) {
            return ((FailureHolder) state).cause;
        }

        return join.fallbackException();
    }

    @Override
    public final String describe() {
        return "AwaitContinuation";
    }
}
