/*
 * Coroutine body for the video-compress screen. It reports the reward-ad behaviour and a labelled
 * elapsed time since the activity's startTimeMillis. A RewardSucceed status then continues through
 * onRewardGranted, and any other status shows a loading-failure toast. create copies the activity
 * and status into a new instance, and invoke runs that body straight through to completion.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class RewardAdCloseCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoCompressActivity activity;
    public final AdStatus rewardResult;

    public RewardAdCloseCoroutine2(Continuation continuation, AdStatus status, VideoCompressActivity compressActivity) {
        super(2, continuation);
        this.activity = compressActivity;
        this.rewardResult = status;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardAdCloseCoroutine2(continuation, this.rewardResult, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RewardAdCloseCoroutine2 coroutine = (RewardAdCloseCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        Analytics2 analytics = Analytics2.INSTANCE;
        kotlin.Pair behavior = new kotlin.Pair("RewardAdBehavior", "视频压缩-关闭广告");
        long currentTimeMillis = System.currentTimeMillis();
        VideoCompressActivity compressActivity = this.activity;
        // The elapsed milliseconds are cast to int before dividing by 1000, so the label is built
        // from whole seconds; for example, 12,500 ms gives 12.
        String closeTime = Analytics2.INSTANCE.rangeLabel((int) (currentTimeMillis - compressActivity.startTimeMillis) / 1000);
        Analytics2.INSTANCE.reportEventMap(compressActivity, kotlin.collections.MapsKt.mapOf(behavior, new kotlin.Pair("RewardAdCloseTime", closeTime)));
        if (this.rewardResult == AdStatus.RewardSucceed) {
            compressActivity.onRewardGranted();
        } else {
            ToastHelper.show(R.string.loading_fail);
        }
        return Unit.INSTANCE;
    }
}
