/*
 * Turns an ad load failure into a call on a three-argument callback. The type code given at
 * construction picks the ad label and boolean that invoke passes along with the LoadAdErr event.
 * invoke casts its argument to LoadAdErr, reports through the callback and then returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.ad.LoadAdErr;

public final class AdErrorHandler implements ValueCallback3 {

    /**
     * Chooses the branch in invoke: 0 gives the "Reward" label with FALSE, 1 gives "Interstitial"
     * with TRUE, and any other value gives "Interstitial" with FALSE.
     */
    public final int type;

    public final Function3 callback;

    public AdErrorHandler(Function3 adResultCallback, int i) {
        this.type = i;
        this.callback = adResultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        LoadAdErr adLoadFailedEvent = (LoadAdErr) obj;
        // Example: an event arriving at a handler built with type 1 leads to
        // callback.invoke("Interstitial", event, TRUE), while type 2 and the default branch make
        // the same call with FALSE.
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter("showReward Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                this.callback.invoke("Reward", adLoadFailedEvent, bool);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.TRUE;
                this.callback.invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                this.callback.invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                this.callback.invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
