/*
 * A coroutine body with no suspension point. When run, it rethrows a failed result, calls the
 * activity's loadAndShowAd() and completes with Unit. create() makes a fresh instance bound to the
 * same activity for each launch, and invoke() builds that instance and runs its body at once.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.recgo.ui.activity.splash.SplashActivity;

/**
 * The splash work that SplashLaunchCoroutine starts on resume: the ad step, which goes on to the main screen.
 */
public final class SplashLaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashLaunchBlock(SplashActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // loadAndShowAd() is a plain call on whatever dispatcher the launching scope uses, and the
        // coroutine completes as soon as it returns.
        activity.loadAndShowAd();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SplashLaunchBlock(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SplashLaunchBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
