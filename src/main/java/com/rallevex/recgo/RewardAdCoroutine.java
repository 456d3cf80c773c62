/*
 * Runs once in a coroutine, with no suspension point, to act on the outcome of a reward ad load
 * for the VideoCompressActivity. On a successful load it stamps the activity's start time, reports
 * the show, closes the tip dialog and shows the ad; otherwise it reports the failure and shows a
 * loading-failed toast.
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

import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class RewardAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdStatus status;
    public final VideoCompressActivity activity;

    public RewardAdCoroutine(Continuation continuation, AdStatus adStatus, VideoCompressActivity videoCompressActivity) {
        super(2, continuation);
        this.status = adStatus;
        this.activity = videoCompressActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance holding the same status and activity, bound to the new
        // continuation.
        return new RewardAdCoroutine(continuation, this.status, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any work.
        ResultKt.throwOnFailure(obj);
        if (this.status == AdStatus.LoadSucceed) {
            this.activity.startTimeMillis = System.currentTimeMillis();
            Analytics2.reportAdEvent(this.activity, "RewardAdShowStatus", "视频压缩-展示");
            Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("showRewardAdDialogTip");
            // Only a RewardAdDialog under that tag is dismissed; any other fragment, or none,
            // leaves nothing to close.
            DialogFragment rewardDialog = findFragmentByTag instanceof RewardAdDialog ? (RewardAdDialog) findFragmentByTag : null;
            if (rewardDialog != null) {
                rewardDialog.dismiss();
            }
            Analytics2.activityTag = "激励-视频压缩";
            AdPlacementHelper.showRewardAd(this.activity, new VideoCompressCallback(this.activity, 1), new ClickListener4(this.activity, 4));
        } else {
            Analytics2.reportAdEvent(this.activity, "RewardAdShowStatus", "视频压缩-未请求到广告");
            ToastHelper.show(R.string.loading_fail);
        }
        return Unit.INSTANCE;
    }
}
