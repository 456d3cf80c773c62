/*
 * Coroutine body run after a reward ad closes on the audio edit screen. It reports an analytics
 * event with a bucketed time since the activity started, then either continues the rewarded action
 * or shows a loading-failure toast. The body never suspends.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.recgo.edit.ui.AudioEditActivity;

public final class RewardAdCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioEditActivity activity;
    public final AdStatus rewardResult;

    public RewardAdCloseCoroutine(Continuation completion, AdStatus adStatus, AudioEditActivity audioEditActivity) {
        super(2, completion);
        this.activity = audioEditActivity;
        this.rewardResult = adStatus;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        AudioEditActivity audioEditActivity = this.activity;
        AdStatus adStatus = this.rewardResult;
        return new RewardAdCloseCoroutine(continuation, adStatus, audioEditActivity);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the instance for this continuation and runs its body at once with Unit.
        return ((RewardAdCloseCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any reporting happens.
        ResultKt.throwOnFailure(result);
        kotlin.Pair behavior = new kotlin.Pair("RewardAdBehavior", "\u89c6\u9891\u8f6c\u97f3\u9891-\u5173\u95ed\u5e7f\u544a");
        long currentTimeMillis = System.currentTimeMillis();
        AudioEditActivity activity = this.activity;
        // The gap in milliseconds is cast to int before dividing, so 65000 ms gives 65 seconds for
        // rangeLabel. A gap above about 24.8 days overflows the int.
        String closeTime = Analytics2.INSTANCE.rangeLabel((int) (currentTimeMillis - activity.startTimeMillis) / 1000);
        Analytics2.INSTANCE.reportEventMap(activity, kotlin.collections.MapsKt.mapOf(behavior, new kotlin.Pair("RewardAdCloseTime", closeTime)));
        // Only RewardSucceed continues to onRewardSucceed. Any other status shows the loading_fail
        // toast.
        if (this.rewardResult == AdStatus.RewardSucceed) {
            activity.onRewardSucceed();
        } else {
            ToastHelper.show(R.string.loading_fail);
        }
        return kotlin.Unit.INSTANCE;
    }
}
