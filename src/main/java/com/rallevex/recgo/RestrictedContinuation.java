/*
 * Continuation base tied to EmptyCoroutineContext. The constructor rejects a completion with any
 * other context but allows a null completion, and getContext always returns the empty context
 * regardless of the completion.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Base class for continuations that have restrictions on suspensions inside.
 */
public abstract class RestrictedContinuation extends BaseContinuationImpl {
    public RestrictedContinuation(Continuation completion) {
        super(completion);
        // The completion's context is compared by identity with the singleton.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
