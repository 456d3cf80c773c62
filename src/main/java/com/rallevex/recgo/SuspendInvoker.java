/*
 * Continuation whose invokeSuspend rethrows the exception of a failed Kotlin Result and otherwise
 * returns the result value unchanged.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class SuspendInvoker extends RestrictedContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendInvoker(Continuation continuation) {
        super(continuation);
    }
}
