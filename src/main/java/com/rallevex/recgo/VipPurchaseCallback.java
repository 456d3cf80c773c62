/*
 * Callback run with the ActionItem picked in a VIP popup. mode selects which popup it stands for:
 * 0 is one fixed source label and any other value is another. On DONE1 it writes that label and a
 * false subscription flag into VipActivity's static fields. It then starts the billing purchase
 * flow for the stored SkuDetails from the fragment's activity. Every other item does nothing, and
 * each path returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.vip.VipActivity;

public final class VipPurchaseCallback implements ValueCallback3 {
    public final int mode;
    public final RecordFragment fragment;
    public final SkuDetails skuDetails;

    public VipPurchaseCallback(RecordFragment recordFragment, SkuDetails skuDetails, int i) {
        this.mode = i;
        this.fragment = recordFragment;
        this.skuDetails = skuDetails;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        RecordFragment recordFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        SkuDetails skuDetails = this.skuDetails;
        switch (i) {
            case 0:
                ActionItem actionItem = (ActionItem) obj;
                // Rejects a null item with an exception before any comparison.
                Intrinsics.checkNotNullParameter(actionItem, "it");
                if (actionItem == ActionItem.DONE1) {
                    // Both static fields are written before the purchase flow is launched.
                    VipActivity.retainPopupSource = "解锁高清录制弹窗";
                    VipActivity.isSubscription2 = false;
                    BillingHelper billingHelper = BillingHelper.INSTANCE;
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    FragmentActivity requireActivity = recordFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    BillingHelper.launchPurchaseFlow(requireActivity, skuDetails);
                    return unit;
                }
                return unit;
            // Any mode other than 0 lands here and differs from case 0 only in the source label.
            default:
                ActionItem actionItem2 = (ActionItem) obj;
                Intrinsics.checkNotNullParameter(actionItem2, "it");
                if (actionItem2 == ActionItem.DONE1) {
                    VipActivity.retainPopupSource = "活跃使用弹窗";
                    VipActivity.isSubscription2 = false;
                    BillingHelper billingHelper2 = BillingHelper.INSTANCE;
                    FragmentActivity requireActivity2 = recordFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                    BillingHelper.launchPurchaseFlow(requireActivity2, skuDetails);
                    return unit;
                }
                return unit;
        }
    }
}
