/*
 * Callback run with an activity, forwarding it together with the stored sdk and adManager
 * references to one of two static helpers of q. Kind 0 expects a MaxDebuggerAdUnitDetailActivity,
 * and any other kind expects a MaxDebuggerAdUnitWaterfallsListActivity.
 */
package com.rallevex.recgo;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerActivityListener implements com.applovin.impl.d.b {
    public final com.applovin.impl.sdk.k adManager;
    public final com.applovin.impl.n sdk;
    public final int kind;

    @Override // com.applovin.impl.d.b
    public final void a(Activity activity) {
        // A mismatched activity type throws ClassCastException before any helper runs.
        switch (kind) {
            case 0:
                com.applovin.impl.q.À(sdk, adManager, (MaxDebuggerAdUnitDetailActivity) activity);
                return;
            default:
                com.applovin.impl.q.Â(sdk, adManager, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
                return;
        }
    }


    public DebuggerActivityListener(com.applovin.impl.n sdk, com.applovin.impl.sdk.k adManager, int kind) {
        this.kind = kind;
        this.adManager = adManager;
        this.sdk = sdk;
    }
}
