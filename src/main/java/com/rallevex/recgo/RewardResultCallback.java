/*
 * Wraps another ValueCallback3, forwards each AdStatus result to it, and returns Unit. Kind 0 only
 * forwards. Any other kind also clears AdPlacementHelper.isShowing, but only after the delegate
 * has returned.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class RewardResultCallback implements ValueCallback3 {

    public final int kind;
    public final ValueCallback3 delegate;

    public RewardResultCallback(ValueCallback3 callback, int kind) {
        this.kind = kind;
        this.delegate = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                AdStatus result = (AdStatus) p0;
                // A null result throws here, before the delegate is reached.
                Intrinsics.checkNotNullParameter(result, "it");
                Intrinsics.checkNotNullParameter("showReward: result == " + result, "msg");
                this.delegate.invoke(result);
                break;
            }
            default: {
                AdStatus result = (AdStatus) p0;
                Intrinsics.checkNotNullParameter(result, "it");
                Intrinsics.checkNotNullParameter("showReward: result == " + result, "msg");
                this.delegate.invoke(result);
                AdPlacementHelper.isShowing = false;
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
