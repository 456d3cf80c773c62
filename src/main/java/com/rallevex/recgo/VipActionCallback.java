/*
 * Handles VIP screen actions chosen by kind and returns Unit.INSTANCE. Kind 0 goes back. Kind 1
 * logs a restore click and opens the restore-tip dialog. Any other kind logs a subscribe click,
 * records the popup source in VipActivity's static fields, and, when a controller is present,
 * starts the billing flow for the controller's product.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.vip.VipActivity;
import com.rallevex.recgo.vip.VipActivity3;

import java.util.List;

public final class VipActionCallback implements ValueCallback3 {
    public final int kind;

    public final VipActivity3 activity;

    public VipActionCallback(VipActivity3 vipActivity3, int i) {
        this.kind = i;
        this.activity = vipActivity3;
    }

    @Override // com.rallevex.recgo.ValueCallback3
    public final Object invoke(Object p0) {
        int i = this.kind;
        Unit t = Unit.INSTANCE;
        VipActivity3 activity = this.activity;
        switch (i) {
            case 0:
                View view = (View)p0;
                int initialState = VipActivity3.INITIAL_STATE;
                activity.onBackPressed();
                break;
            case 1:
                View clickedView = (View)p0;
                int initialState2 = VipActivity3.INITIAL_STATE;
                activity.trackEvent("恢复购买", null);

                // Both click branches log landing_subscription_click with the same from and
                // page_ui values, differing only in option.
                Bundle bundle = new Bundle();
                bundle.putString("from", activity.fromType);
                bundle.putInt("page_ui", activity.pageUi);
                bundle.putString("option", "restore");
                Analytics.logEvent(bundle, "landing_subscription_click");

                DialogBuilder.create(R.layout.dialog_restore_tip, 0, null, null, 0, 0, false, null, new IndexedSystemBarAction(17), null)
                        .show(activity.getSupportFragmentManager(), null);
                break;
            default:
                AppCompatButton button = (AppCompatButton)p0;
                activity.trackEvent(activity.sourceTag, null);

                Bundle bundle2 = new Bundle();
                bundle2.putString("from", activity.fromType);
                bundle2.putInt("page_ui", activity.pageUi);
                bundle2.putString("option", "subscribe");
                Analytics.logEvent(bundle2, "landing_subscription_click");

                String from = activity.fromType;
                // from must be non-null, or checkNotNullParameter throws before any static field
                // is written.
                Intrinsics.checkNotNullParameter(from, "<set-?>");
                // These are static fields, so the values outlive this activity; they are set
                // before the purchase starts.
                VipActivity.retainPopupSource = from;
                VipActivity.isSubscription2 = false;
                activity.trackEvent("年订阅-免费使用", null);

                ActivityController controller = activity.controller;
                // Without a controller the click is only tracked and no purchase starts.
                if (controller == null) {
                    break;
                }
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                List list = PromoPackages.YEAR_PACKAGES;
                String productId = controller.sku;
                PromoPackages.YEAR_PACKAGES.contains(productId);
                try {
                    // SkuDetails is built by parsing controller.json. A JSONException is rethrown
                    // as an unchecked IllegalStateException, so malformed product data ends the
                    // click with an exception.
                    BillingHelper.launchPurchaseFlow(activity, new SkuDetails(controller.json));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
        return t;
    }
}
