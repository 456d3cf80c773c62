/*
 * Handles the reward-ad-or-VIP popup in AudioEditActivity, with index choosing the role. For index
 * 0 it acts on the chosen button: the first shows a loading view and starts a reward ad load, the
 * second opens VipActivity, and the third only logs. For any other index it prepares the popup
 * view and stores its loading bar in the shared ValueHolder, so that setup must run on the same
 * holder before the first button is handled.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.vip.VipActivity;

public final class RewardPopupCallback implements ValueCallback3 {
    public final int index;
    public final AudioEditActivity activity;
    public final ValueHolder holder;

    public RewardPopupCallback(AudioEditActivity activity, ValueHolder holder, int i) {
        this.index = i;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                ActionItem it = (ActionItem) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                if (it == ActionItem.DONE1) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "观看广告");
                    // Intrinsics.checkNotNull throws NullPointerException if setup has not stored
                    // a loading bar, or if the layout had no loadingBar view.
                    Object value = this.holder.value;
                    Intrinsics.checkNotNull(value);
                    View view = (View) value;
                    // Visibility 0 is View.VISIBLE, so while the bar is already showing, a
                    // repeated tap starts no second load.
                    if (view.getVisibility() != 0) {
                        view.setVisibility(0);
                        // pendingCount is read before the asynchronous load and handed to
                        // RewardAdLoadCallback along with the loading view.
                        int pendingCount = this.activity.pendingCount;
                        // The trigger event is reported only if a reward ad already exists; the
                        // load below starts either way.
                        if (AdPlacementHelper.getRewardAd() != null) {
                            Analytics2.reportAdEvent(this.activity, "RewardAdTrigger", "视频转音频");
                        }

                        App application = AppContainer.getAppFromActivity(this.activity);
                        AudioEditActivity audioEditActivity2 = this.activity;
                        // The configured timeout is multiplied by 1000 before use, so 8 becomes
                        // 8000.
                        int iRewardAdTimeout = application.adParameters.getRewardAdTimeout() * 1000;
                        // Points at App.loadAdResult on the activity's App instance and is passed
                        // as the load's result callback.
                        AdResultReference adCallback2 = new AdResultReference(3, AppContainer.getAppFromActivity(audioEditActivity2), App.class, "loadAdResult", "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 1);

                        AdPlacementHelper.loadRewardAd(iRewardAdTimeout, adCallback2, new RewardAdLoadCallback(pendingCount, this.activity, view, 0));
                    }
                } else if (it == ActionItem.DONE2) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "订阅");
                    Intent intent = new Intent(this.activity, VipActivity.class);
                    intent.putExtra("fromType", "视频转音频");
                    // Goes through the wrapper below, which logs the call and checks the intent
                    // before it starts VipActivity.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.activity, intent);
                } else if (it == ActionItem.DONE3) {
                    Analytics2.INSTANCE.logEventWithLocale(this.activity, "RewardAndVipPopupWindow", "关闭");
                }
                return Unit.INSTANCE;
            default:
                View it2 = (View) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Missing views are tolerated: the banner and the button are touched only if they
                // are found.
                View viewFindViewById = it2.findViewById(R.id.top_banner);
                if (viewFindViewById != null) {
                    viewFindViewById.setBackgroundResource(R.drawable.ic_reward_ad_convert_audio);
                }
                AudioEditActivity audioEditActivity = this.activity;
                String productId = AppContainer.getAppFromActivity(audioEditActivity).getProductId();
                TextView textView = (TextView) it2.findViewById(R.id.btn_done2);
                if (textView != null) {
                    AdParameters adParameters = AppContainer.getAppFromActivity(audioEditActivity).adParameters;
                    SkuDetails skuDetails = BillingHelper.getSkuDetails(productId);
                    String currencyCode = skuDetails != null ? skuDetails.getPriceCurrencyCode() : null;
                    // With no SKU details or no currency code, "-" is passed to the discount
                    // check.
                    if (currencyCode == null) {
                        currencyCode = "-";
                    }
                    String buttonText;
                    // Open VIP is shown when the currency qualifies for the first-month discount
                    // or billing is not initialized; only otherwise are the trial details read.
                    if (!adParameters.isFirstMonthDiscountCurrencyCode(currencyCode) && BillingHelper.isInitialized) {
                        SkuDetails trialDetails = BillingHelper.getSkuDetails(productId);
                        if (trialDetails != null) {
                            String trialPeriod = trialDetails.getFreeTrialPeriod();
                            Integer trialLength;
                            try {
                                // Drop the first and last character of the period and parse the number between them
                                trialLength = Integer.parseInt(trialPeriod.subSequence(1, trialPeriod.length() - 1).toString());
                            } catch (Throwable e) {
                                trialLength = null;
                            }
                            // For a period such as P7D the middle is "7", which gives 7 and
                            // free_trial. P1M2D gives "1M2", which fails to parse, so null counts
                            // as 0 and open_vip is shown, as it is for a null or one-character
                            // period.
                            if ((trialLength != null ? trialLength : 0) > 0) {
                                buttonText = audioEditActivity.getString(R.string.free_trial);
                            } else {
                                buttonText = audioEditActivity.getString(R.string.open_vip);
                            }
                        } else {
                            buttonText = audioEditActivity.getString(R.string.open_vip);
                        }
                    } else {
                        buttonText = audioEditActivity.getString(R.string.open_vip);
                    }
                    textView.setText(buttonText);
                }
                // Stores the loading bar, possibly null, for the index 0 branch of a callback that
                // shares this holder.
                this.holder.value = it2.findViewById(R.id.loadingBar);
                return Unit.INSTANCE;
        }
    }

    /**
     * A null intent is ignored; otherwise BrandSafetyUtils.detectAdClick sees the intent before
     * context.startActivity runs.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
