/*
 * One-shot coroutine body that lowers a LottieAnimationView's progress. Progress above 0.5 is set
 * to 0.4, below 0.1 to 0.1, and anything else drops by 0.1. So 0.3 becomes 0.2, but 0.15 becomes
 * 0.05, which the next run lifts back to 0.1.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieProgressLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LottieAnimationView lottieView;

    public LottieProgressLoop(LottieAnimationView lottieAnimationView, Continuation continuation) {
        super(2, continuation);
        this.lottieView = lottieAnimationView;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new LottieProgressLoop(this.lottieView, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke() builds a fresh instance bound to the new continuation and runs its body at
        // once; it never suspends and always returns Unit.
        LottieProgressLoop loop = (LottieProgressLoop) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        LottieAnimationView view = this.lottieView;
        if (view.getProgress() > 0.5f) {
            view.setProgress(0.4f);
        } else if (view.getProgress() < 0.1f) {
            view.setProgress(0.1f);
        } else {
            view.setProgress(view.getProgress() - 0.1f);
        }
        return Unit.INSTANCE;
    }
}
