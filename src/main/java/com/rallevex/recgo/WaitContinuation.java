/*
 * Continuation for a suspended call to AdProvider.waitForSdk. On resume it stores the result, sets
 * the sign bit of label and calls waitForSdk again with itself so that call can continue.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.rallevex.ad.AdProvider;

public final class WaitContinuation extends ContinuationImpl {

    public int label;
    public final AdProvider provider;

    public Object result;

    public AdProvider cachedProvider;

    public WaitContinuation(AdProvider adProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = adProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.waitForSdk(0, this);
    }

}
