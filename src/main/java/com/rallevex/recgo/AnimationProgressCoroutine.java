/*
 * Suspend lambda that, when run, sets the Lottie animation view to 10% progress and completes
 * without suspending. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs its body at once. create copies only the view reference.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LottieAnimationView animationView;

    @Override
    public final Object invoke(Object scope, Object completion) {
        AnimationProgressCoroutine animationProgressCoroutine = (AnimationProgressCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        animationProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    public AnimationProgressCoroutine(LottieAnimationView lottieAnimationView, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2: the scope and the completion
        // continuation.
        super(2, continuation);
        this.animationView = lottieAnimationView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimationProgressCoroutine(this.animationView, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if the value it resumes with is a failure result.
        ResultKt.throwOnFailure(obj);
        this.animationView.setProgress(0.1f);
        return Unit.INSTANCE;
    }
}
