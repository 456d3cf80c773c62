/*
 * Runs as a Kotlin suspend lambda after a rewarded ad closes. It reports an analytics event
 * carrying the seconds since the fragment's rewardAdShowTime. It then calls the fragment's
 * onRewardSucceed when the captured status is RewardSucceed, or shows the loading_fail toast for
 * any other status. The body never suspends, so invoke runs all of it at once.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

public final class RewardCloseReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectListFragment fragment;
    public final AdStatus rewardState;

    public RewardCloseReportCoroutine(Continuation continuation2, AdStatus adStatus, ProjectListFragment editorHost) {
        super(2, continuation2);
        fragment = editorHost;
        rewardState = adStatus;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Builds a fresh instance with the same status and fragment; the scope argument is not
        // kept.
        return new RewardCloseReportCoroutine(continuation2, rewardState, fragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RewardCloseReportCoroutine coroutine = (RewardCloseReportCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any of the body
        // runs.
        kotlin.ResultKt.throwOnFailure(obj);
        Analytics2 analytics = Analytics2.INSTANCE;
        ProjectListFragment editorHost = fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, which
        // stops the body before any report or toast.
        Context requireContext = editorHost.requireContext();
        // The cast to int applies to the millisecond difference before dividing, so 12,500 ms
        // becomes 12 whole seconds, which rangeLabel turns into a label.
        analytics.reportEventMap(requireContext, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("RewardAdBehavior", "\u9879\u76ee\u9ad8\u6e05\u5bfc\u51fa-\u5173\u95ed\u5e7f\u544a"),
                new kotlin.Pair("RewardAdCloseTime", analytics.rangeLabel((int) (System.currentTimeMillis() - editorHost.rewardAdShowTime) / 1000))));
        if (rewardState == AdStatus.RewardSucceed) {
            editorHost.onRewardSucceed();
        } else {
            ToastHelper.show(R.string.loading_fail);
        }
        return Unit.INSTANCE;
    }
}
