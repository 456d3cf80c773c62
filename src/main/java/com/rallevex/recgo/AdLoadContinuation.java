/*
 * Holds the suspended state of a coroutine that loads an interstitial ad through an AdProvider;
 * each resume stores the incoming result and re-enters loadInterstitial with this continuation.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.rallevex.ad.AdProvider;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdProvider savedProvider;
    public ValueCallback3 savedCallback;
    public int savedIndex;
    public Object result;
    public int label;
    public final AdProvider adProvider;

    public AdLoadContinuation(AdProvider adProvider, ContinuationImpl completion) {
        super(completion);
        this.adProvider = adProvider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label before re-entering loadInterstitial, which gets 0 and null for
        // its other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.adProvider.loadInterstitial(0, null, this);
    }
}
