package com.rallevex.recgo;

public final class SuspendInvoker extends RestrictedContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        return result;
    }

    public SuspendInvoker(Continuation2 continuation) {
        super(continuation);
    }
}
