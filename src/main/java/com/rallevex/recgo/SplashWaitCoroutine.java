/*
 * Waits out the rest of a 500 ms minimum splash time, measured from the activity's startTime, then
 * calls navigateToMain(). It runs as a state machine on label. The first run computes the wait and
 * either suspends, returning COROUTINE_SUSPENDED, or falls through when no wait is needed. The
 * resume after the delay enters at case 1, so both paths end in the same single navigateToMain()
 * call.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import com.rallevex.recgo.ui.activity.splash.SplashActivity;

/**
 * Keeps the splash up until 500 ms have passed since its start time, then goes on to the main screen.
 */
public final class SplashWaitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run and 1 once the delay has been started. It is set before delay is
     * called, so the resume lands in case 1 instead of starting over.
     */
    public int label;
    public final SplashActivity activity;

    public SplashWaitCoroutine(SplashActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // For example, a start 320 ms ago gives 180 ms to wait. A start 600 ms ago gives
                // -100, and delay returns at once for zero or less, so navigation happens
                // immediately.
                long remaining = 500 - (System.currentTimeMillis() - activity.startTime);
                if (DelayKt.delay(remaining, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Only labels 0 and 1 exist, so any other value means the body was resumed without
                // having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        activity.navigateToMain();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SplashWaitCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SplashWaitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
