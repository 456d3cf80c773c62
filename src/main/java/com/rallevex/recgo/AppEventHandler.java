/*
 * Runs one of three app-level callbacks, chosen by the selector fixed at construction, and each
 * acts on the shared App instance. Selector 0 stores the received ad parameters on the app and
 * passes them to an AdConfigurator only when the debug flag is TRUE. Selector 1 logs subscription
 * analytics and shows a toast when the value is true. Any other selector reports ad-show analytics
 * for two AdStatus values. Every branch returns Unit.INSTANCE, so the handler fits a callback type
 * that returns a value.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.widget.Toast;

import com.rallevex.recgo.vip.VipActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppEventHandler implements ValueCallback3 {
    /**
     * Picks the branch in invoke: 0, 1 or any other value, which all go to the AdStatus branch.
     */
    public final int selector;
    public final App app;

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        switch (i) {
            case 0:

                AdParameters adParameters = (AdParameters) obj;
                int i2 = App.ZERO;
                // The null check throws before the assignment, so a null never replaces the stored
                // app.adParameters.
                Intrinsics.checkNotNull(adParameters, "it");
                app.adParameters = adParameters;
                String oppo11fakeFloatWindowExceptionDevices = adParameters.getOppo11fakeFloatWindowExceptionDevices();
                Intrinsics.checkNotNull(oppo11fakeFloatWindowExceptionDevices, "value");
                kotlin.text.StringsKt.contains(oppo11fakeFloatWindowExceptionDevices, "CPH2239", false);
                // areEqual against Boolean.TRUE treats a null debugFlag like false, so
                // configuration runs only when the flag is set and true.
                if (Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE)) {
                    int i3 = App.ZERO;
                    new AdConfigurator().configure(adParameters);
                }
                return unit;
            case 1:

                Boolean subscribed = (Boolean) obj;
                int i4 = App.ZERO;
                // Unboxing means a null value throws; false skips all logging and still returns
                // Unit.
                if (subscribed) {
                    Analytics2 analytics2 = Analytics2.INSTANCE;
                    // The entrance event name depends on VipActivity.isSubscription2, and both
                    // names carry the same popup source.
                    Analytics2.INSTANCE.logEventWithLocale(app, !VipActivity.isSubscription2 ? "VipSubscriptionSuccessEntrance" : "VipSubscription2SuccessEntrance", VipActivity.retainPopupSource);
                    // The count event's label is retryLabel applied to the total VIP page show
                    // count, the same count later put in the bundle.
                    Analytics2.INSTANCE.logEventWithLocale(app, "VipSubscriptionSuccessCount", analytics2.retryLabel(app.getAppContext().getTotalVipPageShowCount()));
                    Bundle bundle = new Bundle();
                    bundle.putString("from", VipActivity.retainPopupSource);
                    bundle.putInt("page_ui", VipActivity.lastPageUi);
                    BillingHelper billingHelper = BillingHelper.INSTANCE;
                    bundle.putString("option", null);
                    bundle.putInt("count", app.getAppContext().getTotalVipPageShowCount());
                    Analytics.logEvent(bundle, "subscribe_success");
                    Toast.makeText(app, R.string.vip_successfully_subscribed, Toast.LENGTH_LONG).show();
                }
                return unit;
            default:

                AdStatus adStatus = (AdStatus) obj;
                Intrinsics.checkNotNull(adStatus, "it");
                // Only these two statuses are reported; any other AdStatus sends no event and
                // still returns Unit.
                if (adStatus == AdStatus.TimeIntervalInterception) {
                    Analytics2 analytics22 = Analytics2.INSTANCE;
                    analytics22.reportAdStatistic(app, "AdShowStatus", "切换-时间间隔拦截");
                } else if (adStatus == AdStatus.Timeout) {
                    Analytics2 analytics23 = Analytics2.INSTANCE;
                    // The timeout case sends a two-entry map, so the status label and its trigger
                    // label go out as one event.
                    analytics23.reportEventMap(app, MapsKt.mapOf(new Pair2("AdShowStatus", "切换-未请求到广告"), new Pair2("AdTrigger", "开屏-切换")));
                }
                return unit;
        }
    }

    public AppEventHandler(App app, int selector) {
        this.selector = selector;
        this.app = app;
    }
}
