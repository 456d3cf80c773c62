/*
 * Handles two callbacks of a reward-or-VIP popup in the video editor, chosen by kind. Kind 0
 * prepares the popup view, and any other kind reacts to the tapped ActionItem. Both share
 * popupState: view setup stores the loading bar there, and the DONE1 branch later reads it, so
 * setup must have run on the same ValueHolder first. DONE1 shows the bar and requests a reward ad,
 * DONE2 opens VipActivity, and DONE3 only logs an event.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.vip.VipActivity;

public final class RewardPopupHandler implements ValueCallback3
{
    public final VideoEditActivity activity;
    public final ValueHolder popupState;
    public final int kind;
    
    public RewardPopupHandler(final VideoEditActivity activity, final ValueHolder popupState, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.popupState = popupState;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final View view = (View)o;
                VideoEditActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(view, "it");
                final View viewById = view.findViewById(R.id.top_banner);
                // A layout without top_banner is tolerated, since the background is set only when
                // that view exists.
                if (viewById != null) {
                    viewById.setBackgroundResource(R.drawable.ic_reward_ad_4k_export);
                }
                // The button shows free_trial only when the currency is not a first-month-discount
                // one, billing is initialized, product details exist and the trial count is
                // positive. Every other path shows open_vip.
                final String productId = AppContainer.getAppFromActivity(this.activity).getProductId();
                final TextView textView = (TextView)view.findViewById(R.id.btn_done2);
                // Likewise, the button text is set only when btn_done2 exists.
                if (textView != null) {
                    final AdParameters adParameters = AppContainer.getAppFromActivity(this.activity).adParameters;
                    final SkuDetails skuDetails = BillingHelper.getSkuDetails(productId);
                    String currencyCode;
                    // With no product details or no currency code, the discount-currency check
                    // runs on "-" instead.
                    if (skuDetails == null || (currencyCode = skuDetails.getPriceCurrencyCode()) == null) {
                        currencyCode = "-";
                    }
                    String string;
                    if (!adParameters.isFirstMonthDiscountCurrencyCode(currencyCode) && BillingHelper.isInitialized) {
                        final SkuDetails trialDetails = BillingHelper.getSkuDetails(productId);
                        if (trialDetails != null) {
                            final String freeTrialPeriod = trialDetails.getFreeTrialPeriod();
                            Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "getFreeTrialPeriod(...)");
                            // Parse the number between the leading and the trailing character of the period
                            Object parsed;
                            try {
                                // For a period of "P7D", the slice from index 1 up to the last
                                // character is "7", which gives 7 and free_trial. "P1Y2M" slices
                                // to "1Y2", which fails to parse. An empty or one-character period
                                // makes subSequence throw. Both failures are caught here.
                                parsed = Integer.parseInt(freeTrialPeriod.subSequence(1, freeTrialPeriod.length() - 1).toString());
                            }
                            catch (final Throwable t) {
                                parsed = ResultKt.createFailure(t);
                            }
                            // A caught failure maps to null, and null counts as 0, so only a
                            // positive parsed number selects free_trial.
                            final Integer trialLength = (Integer)(parsed instanceof kotlin.Result.Failure ? null : parsed);
                            if ((trialLength != null ? trialLength.intValue() : 0) > 0) {
                                string = this.activity.getString(R.string.free_trial);
                            }
                            else {
                                string = this.activity.getString(R.string.open_vip);
                            }
                        }
                        else {
                            string = this.activity.getString(R.string.open_vip);
                        }
                    }
                    else {
                        string = this.activity.getString(R.string.open_vip);
                    }
                    textView.setText(string);
                }
                // The DONE1 branch reads this view with checkNotNull, so a loadingBar must exist
                // in the popup layout.
                this.popupState.value = view.findViewById(R.id.loadingBar);
                return Unit.INSTANCE;
            }
            default: {
                final ActionItem actionItem = (ActionItem)o;
                VideoEditActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(actionItem, "it");
                if (actionItem == ActionItem.DONE1) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "\u89c2\u770b\u5e7f\u544a");
                    final Object value = this.popupState.value;
                    Intrinsics.checkNotNull(value);
                    final View loadingView = (View)value;
                    // 0 is View.VISIBLE, so a bar that is already showing means a load is under
                    // way, and a repeated tap does nothing.
                    if (loadingView.getVisibility() != 0) {
                        loadingView.setVisibility(0);
                        final int flags = this.activity.flags;
                        AdPlacementHelper.INSTANCE.getClass();
                        // The trigger event is reported only when a reward ad object already
                        // exists, but the load request below is issued either way.
                        if (AdPlacementHelper.getRewardAd() != null) {
                            Analytics2.reportAdEvent(this.activity, "RewardAdTrigger", "\u7f16\u8f91\u9ad8\u6e05\u5bfc\u51fa");
                        }
                        // The configured reward-ad timeout is scaled by 1000 before being passed,
                        // so a setting of 10 becomes 10000. The load callback receives the
                        // activity flags read above and the same loading view.
                        AdPlacementHelper.loadRewardAd(AppContainer.getAppFromActivity(this.activity).adParameters.getRewardAdTimeout() * 1000,
                                new AdResultReference(3, AppContainer.getAppFromActivity(this.activity), App.class, "loadAdResult",
                                "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 11),
                                new RewardAdLoadCallback(flags, this.activity, loadingView, 5));
                    }
                }
                else if (actionItem == ActionItem.DONE2) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "\u8ba2\u9605");
                    // VipActivity receives a fromType extra holding a fixed label.
                    final Intent intent = new Intent(this.activity, VipActivity.class);
                    intent.putExtra("fromType", "\u7f16\u8f91\u9ad8\u6e05\u5bfc\u51fa");
                    startActivityWithAdClickCheck(this.activity, intent);
                }
                else if (actionItem == ActionItem.DONE3) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "\u5173\u95ed");
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Logs the call and does nothing for a null intent. Otherwise it hands the intent to
     * BrandSafetyUtils.detectAdClick before starting the activity, so every launch through here
     * passes that check first.
     */
    public static void startActivityWithAdClickCheck(final Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
