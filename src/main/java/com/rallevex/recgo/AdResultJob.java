/*
 * Coroutine body that runs after the record list's reward ad closes. It reports one analytics
 * event that holds the ad's on-screen time bucket. Then it either calls the fragment's
 * pending-record step or shows a failure toast. create copies the captured status and fragment
 * into a fresh instance for each run, and invoke runs that instance's invokeSuspend at once.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs when the record list's reward ad closes (AdapterCallback 13 hears showRewardAd's result):
 * it logs how long the ad was shown (RewardAdShowContinuation set createdTimeMillis when it showed
 * it), then exports the pending record in high definition or says the ad failed.
 */
public final class AdResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdStatus rewardResult;
    public final MyRecordFragment fragment;

    public AdResultJob(Continuation completion, AdStatus adStatus, MyRecordFragment fragment) {
        super(2, completion);
        this.rewardResult = adStatus;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new AdResultJob(continuation, this.rewardResult, this.fragment);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdResultJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure; nothing below suspends.
        ResultKt.throwOnFailure(result);
        kotlin.Pair behavior = new kotlin.Pair("RewardAdBehavior", "视频高清导出-关闭广告");
        // The difference is cast to int before the division, so the seconds are whole and
        // truncated: 12,800 ms after createdTimeMillis gives 12, which rangeLabel turns into its
        // label.
        String closeTime = Analytics2.INSTANCE.rangeLabel((int) (System.currentTimeMillis() - fragment.createdTimeMillis) / 1000);
        Analytics2.INSTANCE.reportEventMap(fragment.requireContext(), kotlin.collections.MapsKt.mapOf(behavior, new kotlin.Pair("RewardAdCloseTime", closeTime)));
        // Only RewardSucceed grants the export; every other status is a failed ad.
        if (this.rewardResult == AdStatus.RewardSucceed) {
            fragment.deletePendingRecord();
        } else {
            ToastHelper.show(R.string.loading_fail);
        }
        return kotlin.Unit.INSTANCE;
    }
}
