/*
 * Both kinds work on the same holder. Kind 0 runs once the tip's content view exists and stores
 * that view's loading bar in holder. Other kinds receive each tapped ActionItem. The kind-0 call
 * has to come first, because DONE1 reads the bar back from holder. While a reward ad loads, the
 * bar's visibility serves as the busy flag, and RewardAdLoadCallback receives the bar and the
 * fragment's count.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.vip.VipActivity;

/**
 * The HD-export reward tip of the record list (MyRecordFragment.showRewardAdDialog), the record
 * list's twin of RewardVipPopupCallback: kind 0 sets up the tip's view and keeps its loading bar
 * in the shared holder, any other kind handles a button: DONE1 loads a reward ad, DONE2 opens
 * the subscription page, DONE3 closes.
 */
public final class DialogActionCallback implements ValueCallback3 {
    public final MyRecordFragment fragment;
    public final ValueHolder holder;
    public final int kind;

    public DialogActionCallback(MyRecordFragment fragment, ValueHolder holder, int kind) {
        this.fragment = fragment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        MyRecordFragment host = this.fragment;
        if (this.kind == 0) {
            View view = (View) o;
            Intrinsics.checkNotNullParameter(view, "it");
            View banner = view.findViewById(R.id.top_banner);
            // Each view lookup is null-checked, so a layout without the banner or without the
            // second button just skips that step.
            if (banner != null) {
                banner.setBackgroundResource(R.drawable.ic_reward_ad_4k_export);
            }
            TextView vipButton = (TextView) view.findViewById(R.id.btn_done2);
            if (vipButton != null) {
                // The trial label only where trials are on, the currency has no first-month
                // discount and the trial period ("P7D") holds a positive number of days.
                String productId = AppContainer.getAppFromFragment(host).getProductId();
                SkuDetails details = BillingHelper.getSkuDetails(productId);
                String currencyCode = details != null ? details.getPriceCurrencyCode() : null;
                int trialDays = 0;
                // A missing SkuDetails leaves the currency null, and it is then checked as "-".
                // The trial is read only when billing is initialized and details are present;
                // otherwise trialDays stays 0 and the button shows open_vip.
                if (!AppContainer.getAppFromFragment(host).adParameters.isFirstMonthDiscountCurrencyCode(currencyCode != null ? currencyCode : "-")
                        && BillingHelper.isInitialized && details != null) {
                    String period = details.getFreeTrialPeriod();
                    try {
                        // Only the characters between the first and the last are parsed: "P7D"
                        // becomes "7", so trialDays is 7 and the button shows free_trial.
                        trialDays = Integer.parseInt(period.subSequence(1, period.length() - 1).toString());
                    } catch (Throwable e) {
                        // A null or empty period, or a middle part that is not a number, ends here
                        // with 0.
                        trialDays = 0;
                    }
                }
                vipButton.setText(host.getString(trialDays > 0 ? R.string.free_trial : R.string.open_vip));
            }
            // DONE1 needs this value to be non-null; the checkNotNull below throws if the layout
            // had no loadingBar.
            this.holder.value = view.findViewById(R.id.loadingBar);
            return Unit.INSTANCE;
        }
        // Any kind other than 0 expects an ActionItem; a value of another type fails this cast.
        ActionItem action = (ActionItem) o;
        Intrinsics.checkNotNullParameter(action, "it");
        if (action == ActionItem.DONE1) {
            Analytics2.INSTANCE.logEventWithLocale(host.requireContext(), "RewardAndVipPopupWindow", "观看广告");
            Object value = this.holder.value;
            Intrinsics.checkNotNull(value);
            View loadingBar = (View) value;
            // A visible bar means a load is running: a second tap starts none.
            if (loadingBar.getVisibility() != View.VISIBLE) {
                loadingBar.setVisibility(View.VISIBLE);
                // The tips closed so far: a result that arrives after this tip closed is dropped.
                int dismissCount = host.fileCount;
                // The trigger event is reported only when a reward ad is already available; the
                // load starts either way.
                if (AdPlacementHelper.getRewardAd() != null) {
                    Analytics2.reportAdEvent(host.requireContext(), "RewardAdTrigger", "视频高清导出");
                }
                App app = AppContainer.getAppFromFragment(host);
                // The configured timeout is multiplied by 1000 before it is passed on, so 15
                // becomes 15000.
                AdPlacementHelper.loadRewardAd(app.adParameters.getRewardAdTimeout() * 1000,
                        new AdResultReference(3, app, App.class, "loadAdResult",
                                "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 2),
                        new RewardAdLoadCallback(dismissCount, host, loadingBar, 3));
            }
        } else if (action == ActionItem.DONE2) {
            Analytics2.INSTANCE.logEventWithLocale(host.requireContext(), "RewardAndVipPopupWindow", "订阅");
            VipActivity.start(host.requireContext(), "视频高清导出");
        } else if (action == ActionItem.DONE3) {
            // DONE3 is only logged here; any other action falls through with nothing logged.
            Analytics2.INSTANCE.logEventWithLocale(host.requireContext(), "RewardAndVipPopupWindow", "关闭");
        }
        return Unit.INSTANCE;
    }
}
