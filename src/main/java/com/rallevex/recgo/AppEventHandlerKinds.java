package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.widget.Toast;

import com.rallevex.recgo.vip.VipActivity;

/*
 * Kind 1 of AppEventHandler.invoke, moved here unchanged because nothing in the tree constructs an AppEventHandler
 * with it (App builds kind 0 for the ad parameters, AppLifecycleCallbacks kind 2) and it needs classes that are not in
 * the tree (AppSuspendBlock, Defaults.DISPATCHER). This file is left out of the build.
 */
final class AppEventHandlerKinds {
    public final Object invoke(int i, App app, Object obj, Unit unit) {
        switch (i) {
            case 1:

                Boolean bool = (Boolean) obj;
                int i4 = App.ZERO;
                // Nothing is tracked or shown for a false result.
                if (bool) {
                    Analytics2 analytics2 = Analytics2.INSTANCE;
                    // The event name depends on which subscription page variant was shown.
                    analytics2.track(app, !VipActivity.isSubscription2 ? "VipSubscriptionSuccessEntrance" : "VipSubscription2SuccessEntrance", VipActivity.retainPopupSource);
                    analytics2.track(app, "VipSubscriptionSuccessCount", Analytics2.countLabel(app.getAppContext().counter));
                    Bundle bundle = new Bundle();
                    bundle.putString("from", VipActivity.retainPopupSource);
                    bundle.putInt("page_ui", VipActivity.lastPageUi);
                    BillingHelper billingHelper = BillingHelper.INSTANCE;
                    bundle.putString("option", null);
                    bundle.putInt("count", app.getAppContext().counter);
                    Analytics.logEvent(bundle, "subscribe_success");
                    Toast.makeText(app, R.string.vip_successfully_subscribed, 1).show();
                    CoroutineLauncher.launch(app.getScope(), Defaults.DISPATCHER, null, new AppSuspendBlock(2, null), 2);
                }
                return unit;
            default:
                return unit;
        }
    }
}
