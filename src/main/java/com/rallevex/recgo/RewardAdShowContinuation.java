/*
 * Coroutine body, run once with a scope and a continuation, that shows or gives up on a reward ad
 * for high-definition export based on the given AdStatus. It has no suspension points, so
 * invokeSuspend runs straight through and returns Unit. On success it records a timestamp on the
 * fragment, logs an analytics event and closes any tip dialog. It then tags the activity and asks
 * AdPlacementHelper to show the ad with two callbacks bound to the fragment. Otherwise it logs a
 * failure event and shows a loading-failure toast.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RewardAdShowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdStatus status;
    public final MyRecordFragment fragment;

    public RewardAdShowContinuation(Continuation continuation, AdStatus status, MyRecordFragment myRecordFragment) {
        super(2, continuation);
        this.status = status;
        this.fragment = myRecordFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start copies status and fragment into a fresh instance; the scope argument is not
        // kept.
        return new RewardAdShowContinuation(continuation, this.status, this.fragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance and runs it with Unit, returning Unit regardless of
        // invokeSuspend's result.
        RewardAdShowContinuation continuation = (RewardAdShowContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value this body was resumed with is a failed Result.
        ResultKt.throwOnFailure(obj);
        if (this.status == AdStatus.LoadSucceed) {
            MyRecordFragment myRecordFragment = this.fragment;
            // Timestamp is set on the fragment before the event is reported and the ad is
            // requested.
            myRecordFragment.createdTimeMillis = System.currentTimeMillis();

            Analytics2.INSTANCE.reportAdEvent(myRecordFragment.requireContext(),
                    "RewardAdShowStatus",
                    "视频高清导出-展示");
            Object findFragmentByTag = myRecordFragment.getChildFragmentManager()
                    .findFragmentByTag("showRewardAdDialogTip");
            // The tagged fragment may be missing or of another type. only a RewardAdDialog is
            // dismissed.
            RewardAdDialog rewardAdDialog = findFragmentByTag instanceof RewardAdDialog
                    ? (RewardAdDialog) findFragmentByTag : null;
            if (rewardAdDialog != null) {
                rewardAdDialog.dismiss();
            }
            // Tag is assigned before showRewardAd is called, so it is already set while the ad is
            // being shown.
            Analytics2.activityTag = "激励-视频高清导出";
            AdPlacementHelper.INSTANCE.showRewardAd(myRecordFragment.requireActivity(),
                    new AdCallback(myRecordFragment, 5),
                    new AdapterCallback(myRecordFragment, 13));
        } else {
            // Covers every status other than LoadSucceed.
            Analytics2.INSTANCE.reportAdEvent(this.fragment.requireContext(),
                    "RewardAdShowStatus",
                    "视频高清导出-未请求到广告");
            ToastHelper.show(R.string.loading_fail);
        }
        return Unit.INSTANCE;
    }
}
