package com.rallevex.recgo;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

/**
 * Told the load result of the reward ad a reward dialog asked for: kind 0 on the audio editor,
 * kind 1 on the compress screen. dismissCount is the screen's count of closed reward dialogs when
 * the load started; if a dialog was closed since, the result is dropped. Otherwise the loading bar
 * hides and the screen shows the ad or says it failed.
 */
public final class RewardAdLoadCallback implements ValueCallback3 {
    public final int dismissCount;
    public final Object activity;
    public final View loadingView;
    public final int kind;

    public RewardAdLoadCallback(int dismissCount, Object activity, View loadingView, int kind) {
        this.dismissCount = dismissCount;
        this.activity = activity;
        this.loadingView = loadingView;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        AdStatus status = (AdStatus) value;
        if (kind == 0) {
            AudioEditActivity audio = (AudioEditActivity) activity;
            if (audio.pendingCount == dismissCount) {
                loadingView.setVisibility(View.GONE);
                CoroutineLauncher.startDeferred(LifecycleOwnerKt.getLifecycleScope(audio), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardAdSuspendLambda(null, status, audio), 2);
            }
        } else {
            VideoCompressActivity compress = (VideoCompressActivity) activity;
            if (compress.lastProgress == dismissCount) {
                loadingView.setVisibility(View.GONE);
                CoroutineLauncher.startDeferred(LifecycleOwnerKt.getLifecycleScope(compress), kotlinx.coroutines.Dispatchers.getMain(), null, new RewardAdCoroutine(null, status, compress), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
