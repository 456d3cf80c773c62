/*
 * Holds a k instance and an SdkInitializationListener and, when run, passes both to one of two
 * static methods of k. Id 0 selects one method and every other id selects the other.
 */
package com.rallevex.recgo;

import com.applovin.impl.sdk.k;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInitRunnable implements Runnable {
    public final int $r8$classId;
    public final AppLovinSdk.SdkInitializationListener f$0;
    public final k f$1;

    public AppLovinInitRunnable(k sdk, AppLovinSdk.SdkInitializationListener sdkInitializationListener, int i) {
        this.$r8$classId = i;
        this.f$1 = sdk;
        this.f$0 = sdkInitializationListener;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                k.À(this.f$1, this.f$0);
                return;
            default:
                k.Æ(this.f$1, this.f$0);
                return;
        }
    }
}
