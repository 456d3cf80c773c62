/*
 * Both closing paths send host.showStatus to onLoadResult, so the host must have set its status
 * before the ad closes or is released. The status is read when the callback fires, not at
 * construction.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function1;

import com.rallevex.ad.AdProvider;

/**
 * The state of one show of a rewarded ad: a click goes to the ad callback, and the close (or the
 * release of a show that could not start) reports the host's show status, RewardSucceed once the
 * user earned the reward, else ShowFailed.
 */
public final class NativeHolder2 implements RewardAdState {
    public final Function1 onLoadResult;
    public final AdHost host;
    public final AdProvider provider;
    public final Provider3 adCallback;

    public NativeHolder2(Function1 onLoadResult, AdHost host, AdProvider provider, Provider3 adCallback) {
        this.onLoadResult = onLoadResult;
        this.host = host;
        this.provider = provider;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdClicked() {
        // adCallback may be null, in which case a click does nothing.
        if (adCallback != null) {
            adCallback.invoke();
        }
    }

    @Override
    public void onAdClosed() {
        onLoadResult.invoke(host.showStatus);
    }

    @Override
    public void release() {
        // Reports in the same way as a close.
        onLoadResult.invoke(host.showStatus);
    }
}
