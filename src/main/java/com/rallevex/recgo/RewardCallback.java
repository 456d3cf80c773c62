/*
 * Two instances share one ValueHolder: the kind 0 instance runs once the dialog's view exists and
 * stores its loading bar there, and the kind 1 instance reads it back when a button is pressed.
 * Watching an ad starts a reward-ad load whose result goes to RewardAdLoadCallback on its
 * compress-screen branch.
 */
package com.rallevex.recgo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.vip.VipActivity;

/**
 * The compress screen's reward tip, the counterpart of the audio editor's RewardPopupCallback: kind
 * 0 is told the dialog's view (the subscribe button's text, the loading bar kept in holder), kind 1
 * the button pressed: watch an ad (DONE1), subscribe (DONE2) or close (DONE3).
 */
public final class RewardCallback implements ValueCallback3 {
    public final VideoCompressActivity activity;
    public final ValueHolder holder;
    public final int kind;

    public RewardCallback(VideoCompressActivity activity, ValueHolder holder, int kind) {
        this.activity = activity;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            View view = (View) value;
            TextView subscribe = view.findViewById(R.id.btn_done2);
            // The subscribe label is changed only if the layout has btn_done2.
            if (subscribe != null) {
                subscribe.setText(R.string.open_vip);
            }
            holder.value = view.findViewById(R.id.loadingBar);
            return Unit.INSTANCE;
        }
        ActionItem action = (ActionItem) value;
        if (action == ActionItem.DONE1) {
            Analytics2.INSTANCE.logEventWithLocale(activity, "RewardAndVipPopupWindow", "观看广告");
            // If kind 0 has not run yet, the holder is still null and the press does nothing
            // beyond the log.
            View loading = (View) holder.value;
            // A visible loading bar means a load is already running.
            if (loading != null && loading.getVisibility() != View.VISIBLE) {
                loading.setVisibility(View.VISIBLE);
                if (AdPlacementHelper.getRewardAd() != null) {
                    Analytics2.INSTANCE.reportAdEvent(activity, "RewardAdTrigger", "视频压缩");
                }
                App app = AppContainer.getAppFromActivity(activity);
                // The configured timeout is in seconds, so 8 becomes 8000 ms.
                int timeoutMs = app.adParameters.getRewardAdTimeout() * 1000;
                // Load errors go to App.loadAdResult through this method reference.
                AdResultReference onError = new AdResultReference(3, app, App.class, "loadAdResult", "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 1);
                // lastProgress at this moment is the snapshot RewardAdLoadCallback compares later;
                // kind 1 selects its compress-screen branch.
                AdPlacementHelper.loadRewardAd(timeoutMs, onError, new RewardAdLoadCallback(activity.lastProgress, activity, loading, 1));
            }
        } else if (action == ActionItem.DONE2) {
            Analytics2.INSTANCE.logEventWithLocale(activity, "RewardAndVipPopupWindow", "订阅");
            Intent intent = new Intent(activity, VipActivity.class);
            intent.putExtra("fromType", "视频压缩");
            activity.startActivity(intent);
        } else if (action == ActionItem.DONE3) {
            Analytics2.INSTANCE.logEventWithLocale(activity, "RewardAndVipPopupWindow", "关闭");
        }
        return Unit.INSTANCE;
    }
}
