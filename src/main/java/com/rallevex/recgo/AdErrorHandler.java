package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * type 0 is a reward failure; the others are interstitial failures, and only type 1 passes true.
 */
public final class AdErrorHandler implements SingleArgFunction {

    public final int type;

    public final kotlin.jvm.internal.Lambda callback;

    public AdErrorHandler(AdResultCallback adResultCallback, int i) {
        this.type = i;
        this.callback = (kotlin.jvm.internal.Lambda) adResultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        AdLoadFailedEvent adLoadFailedEvent = (AdLoadFailedEvent) obj;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter("showReward Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                ((AdResultCallback) this.callback).invoke("Reward", adLoadFailedEvent, bool);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.TRUE;
                ((AdResultCallback) this.callback).invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                ((AdResultCallback) this.callback).invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter("showInterstitial Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message, "msg");
                Boolean bool = Boolean.FALSE;
                ((AdResultCallback) this.callback).invoke("Interstitial", adLoadFailedEvent, bool);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
