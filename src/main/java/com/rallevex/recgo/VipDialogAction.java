/*
 * Two dialog callbacks for VideoEditActivity's VIP offer, picked by caseIndex and both using the
 * same SkuDetails. Case 0 receives the chosen ActionItem and starts a purchase only for DONE1. Any
 * other case receives the dialog's view and fills its terms and tip texts with the product price.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.vip.VipActivity;

public final class VipDialogAction implements ValueCallback3 {
    public final int caseIndex;
    public final VideoEditActivity activity;
    public final SkuDetails details;

    public VipDialogAction(VideoEditActivity videoEditActivity, SkuDetails skuDetails, int i) {
        this.caseIndex = i;
        this.activity = videoEditActivity;
        this.details = skuDetails;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        SkuDetails skuDetails = this.details;
        VideoEditActivity videoEditActivity = this.activity;
        switch (i) {
            case 0: {
                ActionItem it = (ActionItem) obj;
                EditState editState = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(it, "it");
                // Any item other than DONE1 returns without side effects.
                if (it != ActionItem.DONE1) {
                    return unit;
                }
                // VipActivity's static source string and subscription flag are set before
                // launchPurchaseFlow is called, so they hold these values when the purchase flow
                // starts.
                VipActivity.retainPopupSource = "\u7f16\u8f91\u529f\u80fd\u5f39\u7a97";
                VipActivity.isSubscription2 = false;
                BillingHelper.launchPurchaseFlow(videoEditActivity, skuDetails);
                return unit;
            }
            default: {
                View view = (View) obj;
                EditState editState2 = VideoEditActivity.editSource;
                Intrinsics.checkNotNullParameter(view, "it");
                TextView textView = (TextView) view.findViewById(R.id.tv_vip_terms_content);
                // Both lookups are null-checked, so a layout missing either text view skips that
                // text instead of failing.
                if (textView != null) {
                    // ScrollingMovementMethod lets the terms text scroll inside its TextView.
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // The price string is the format argument of each resource string.
                    textView.setText(videoEditActivity.getString(R.string.subscription_terms_annual_trial, skuDetails.getPrice()));
                }
                TextView textView2 = (TextView) view.findViewById(R.id.tv_subscribe_tip);
                if (textView2 != null) {
                    textView2.setText(videoEditActivity.getString(R.string.vip_retention_subscribe_tip, skuDetails.getPrice()));
                }
                return unit;
            }
        }
    }
}
