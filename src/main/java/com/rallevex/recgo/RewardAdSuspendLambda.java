/*
 * Coroutine body that acts on the result of loading a reward ad on the audio edit screen. On
 * success it records the show time, logs a show event, closes the reward tip dialog if one is
 * open, and shows the ad with a result callback and a click handler. Otherwise it logs a
 * not-loaded event and shows a loading-failed toast. It never suspends and always returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.rallevex.recgo.edit.ui.AudioEditActivity;

public final class RewardAdSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdStatus status;
    public final AudioEditActivity activity;

    public RewardAdSuspendLambda(Continuation continuation, AdStatus adStatus, AudioEditActivity audioEditActivity) {
        super(2, continuation);
        this.status = adStatus;
        this.activity = audioEditActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance carrying the same status and activity; the
        // scope argument is not used.
        return new RewardAdSuspendLambda(continuation, this.status, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance and runs its body straight away, so invoke returns only after the
        // ad branch has run.
        RewardAdSuspendLambda lambda = (RewardAdSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DialogFragment dialog;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);
        AudioEditActivity audioEditActivity = this.activity;
        if (this.status == AdStatus.LoadSucceed) {
            // The show time is recorded before the ad is displayed, so it can be read later from
            // startTimeMillis.
            audioEditActivity.startTimeMillis = System.currentTimeMillis();
            Analytics2 analytics2 = Analytics2.INSTANCE;
            Analytics2.INSTANCE.logEventWithLocale(audioEditActivity, "RewardAdShowStatus", "视频转音频-展示");
            // The dialog is found by tag; a fragment under that tag that is not a RewardAdDialog
            // is left open.
            Fragment tipFragment = audioEditActivity.getSupportFragmentManager().findFragmentByTag("showRewardAdDialogTip");
            if (!(tipFragment instanceof RewardAdDialog)) {
                dialog = null;
            } else {
                dialog = (RewardAdDialog) tipFragment;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            // The tag is set before showRewardAd is called, so it is already in place while the ad
            // runs.
            Analytics2.activityTag = "激励-视频转音频";
            AdPlacementHelper helper = AdPlacementHelper.INSTANCE;
            AdPlacementHelper.showRewardAd(audioEditActivity, new RewardAdCallback(audioEditActivity, 1), new AudioEditClickHandler(audioEditActivity, 4));
        } else {
            Analytics2 analytics22 = Analytics2.INSTANCE;
            Analytics2.INSTANCE.logEventWithLocale(audioEditActivity, "RewardAdShowStatus", "视频转音频-未请求到广告");
            // On any status other than LoadSucceed, only the failure event and the toast happen;
            // startTimeMillis is left unchanged.
            ToastHelper.show(R.string.loading_fail);
        }
        return Unit.INSTANCE;
    }
}
