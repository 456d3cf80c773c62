package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public final class SuspendInvoker extends RestrictedContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        return result;
    }

    public SuspendInvoker(Continuation continuation) {
        super(continuation);
    }
}
