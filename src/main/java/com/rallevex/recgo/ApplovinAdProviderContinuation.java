package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.rallevex.ad.impl.applovin.ApplovinAdProvider;

public final class ApplovinAdProviderContinuation extends ContinuationImpl {
    public ApplovinAdProvider L$0;
    public Object result;
    public int resultState;
    public final ApplovinAdProvider this$0;

    public ApplovinAdProviderContinuation(ApplovinAdProvider applovinAdProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = applovinAdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so loadAd reuses it and
        // continues from its saved state instead of starting a new call.
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.loadAd(0, null, this);
    }
}
