/*
 * Continuation for BillingHelper.connectBillingClient. invokeSuspend stores the result, sets the
 * sign bit of label and calls connectBillingClient again with itself.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation8 extends BaseContinuation {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        BillingHelper.connectBillingClient(this);
        return CompletionMarker.INSTANCE;
    }

    public SuspendContinuation8(Continuation continuation2) {
        super(continuation2);
    }
}
