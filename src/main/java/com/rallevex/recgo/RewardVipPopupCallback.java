/*
 * Serves one of two roles in a reward-ad/VIP popup, chosen by index. Index 0 receives the popup's
 * root view, sets the banner, labels the subscribe button as a free trial or a plain VIP offer,
 * and stores the loading bar in the shared ValueHolder. Any other index receives an ActionItem,
 * logs it, and either loads a reward ad, opens VipActivity, or just logs a close. The action
 * instance reads the loading bar stored by the view instance, so both must share one ValueHolder
 * and the view role must run before a DONE1 action arrives.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.vip.VipActivity;

public final class RewardVipPopupCallback implements ValueCallback3 {
  /**
   * 0 selects the view-setup branch; every other value selects the action branch.
   */
  public final int index;
  public final ProjectListFragment editorHost;
  /**
   * Carries the loading bar from the view-setup branch to the action branch; checkNotNull in the
   * DONE1 path fails if setup has not run.
   */
  public final ValueHolder valueHolder;

  public RewardVipPopupCallback(ProjectListFragment editorHost, ValueHolder valueHolder, int index) {
    this.index = index;
    this.editorHost = editorHost;
    this.valueHolder = valueHolder;
  }

  @Override
  public final Object invoke(Object o) {
    ValueHolder holder = this.valueHolder;
    ProjectListFragment host = this.editorHost;
    switch (this.index) {
      case 0: {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        View findViewById = view.findViewById(R.id.top_banner);
        if (findViewById != null) {
          findViewById.setBackgroundResource(R.drawable.ic_reward_ad_4k_export);
        }
        String productId = AppContainer.getAppFromFragment(host).getProductId();
        TextView textView = (TextView) view.findViewById(R.id.btn_done2);
        if (textView != null) {
          AdParameters adParameters = AppContainer.getAppFromFragment(host).adParameters;
          SkuDetails details = BillingHelper.getSkuDetails(productId);
          String currencyCode;
          // "-" stands in when billing has no details or no currency code.
          if (details == null || (currencyCode = details.getPriceCurrencyCode()) == null) {
            currencyCode = "-";
          }
          String text;
          // The free-trial label is only possible when the currency is not a first-month-discount
          // one and billing is initialized; every other path falls back to open_vip.
          if (!adParameters.isFirstMonthDiscountCurrencyCode(currencyCode) && BillingHelper.isInitialized) {
            SkuDetails trialDetails = BillingHelper.getSkuDetails(productId);
            if (trialDetails != null) {
              String freeTrialPeriod = trialDetails.getFreeTrialPeriod();
              Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "getFreeTrialPeriod(...)");
              Object parsed;
              try {
                // the number between the first and the last character of the period
                parsed = Integer.parseInt(freeTrialPeriod.subSequence(1, freeTrialPeriod.length() - 1).toString());
              } catch (Throwable e) {
                parsed = kotlin.ResultKt.createFailure(e);
              }
              // A parse failure becomes null, which the next check treats as 0, giving the
              // open_vip label.
              Integer trialLength = (Integer) (parsed instanceof kotlin.Result.Failure ? null : parsed);
              if ((trialLength != null ? trialLength.intValue() : 0) > 0) {
                text = host.getString(R.string.free_trial);
              } else {
                text = host.getString(R.string.open_vip);
              }
            } else {
              text = host.getString(R.string.open_vip);
            }
          } else {
            text = host.getString(R.string.open_vip);
          }
          textView.setText(text);
        }
        // Saved for the DONE1 branch, which shows this bar while a reward ad loads.
        holder.value = view.findViewById(R.id.loadingBar);
        return Unit.INSTANCE;
      }
      default: {
        ActionItem action = (ActionItem) o;
        Intrinsics.checkNotNullParameter(action, "it");
        if (action == ActionItem.DONE1) {
          Analytics2 analytics2 = Analytics2.INSTANCE;
          Context context = host.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
          analytics2.logEventWithLocale(context, "RewardAndVipPopupWindow", "\u89c2\u770b\u5e7f\u544a");
          Object value = holder.value;
          Intrinsics.checkNotNull(value);
          View loadingBar = (View) value;
          // 0 is View.VISIBLE; a visible bar means a load is already running, so repeated taps do
          // not start a second load.
          if (loadingBar.getVisibility() != 0) {
            loadingBar.setVisibility(0);
            // The request id is read before loading starts and handed to the load callback
            // together with the loading bar.
            int requestId = host.requestId;
            // The trigger event is only reported when a reward ad is already available.
            if (AdPlacementHelper.getRewardAd() != null) {
              Context triggerContext = host.requireContext();
              Intrinsics.checkNotNullExpressionValue(triggerContext, "requireContext(...)");
              Analytics2.reportAdEvent(triggerContext, "RewardAdTrigger", "\u9879\u76ee\u9ad8\u6e05\u5bfc\u51fa");
            }
            // The timeout setting is in seconds and is converted to milliseconds here, e.g. 8
            // becomes 8000.
            AdPlacementHelper.loadRewardAd(AppContainer.getAppFromFragment(host).adParameters.getRewardAdTimeout() * 1000,
              new AdResultReference(3, AppContainer.getAppFromFragment(host), App.class, "loadAdResult",
                "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 3),
              new RewardAdLoadCallback(requestId, host, loadingBar, 2));
          }
        } else if (action == ActionItem.DONE2) {
          Analytics2 analytics2 = Analytics2.INSTANCE;
          Context context = host.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
          analytics2.logEventWithLocale(context, "RewardAndVipPopupWindow", "\u8ba2\u9605");
          Context vipContext = host.requireContext();
          Intrinsics.checkNotNullExpressionValue(vipContext, "requireContext(...)");
          VipActivity.start(vipContext, "\u9879\u76ee\u9ad8\u6e05\u5bfc\u51fa");
        } else if (action == ActionItem.DONE3) {
          // Closing only logs the event; the action branch returns Unit for any action, including
          // ones not matched here.
          Analytics2 analytics2 = Analytics2.INSTANCE;
          Context context = host.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
          analytics2.logEventWithLocale(context, "RewardAndVipPopupWindow", "\u5173\u95ed");
        }
        return Unit.INSTANCE;
      }
    }
  }
}
