/*
 * Coroutine body that reports a failed save. It shows a short save_failed toast on the holder's
 * activity, then lets the ButtonHolder handle the failure. invoke builds a copy bound to the given
 * continuation and runs it at once, and the body never suspends.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.widget.Toast;

public final class SaveFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ButtonHolder buttonHolder;

    public SaveFailureCoroutine(ButtonHolder buttonHolder, Continuation completion) {
        super(2, completion);
        this.buttonHolder = buttonHolder;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each call returns a new instance sharing the same ButtonHolder but bound to the given
        // continuation.
        return new SaveFailureCoroutine(buttonHolder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveFailureCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        // The toast is shown before handleSaveFailed runs.
        Toast.makeText(this.buttonHolder.getActivity(), R.string.save_failed, Toast.LENGTH_SHORT).show();
        this.buttonHolder.handleSaveFailed();
        return Unit.INSTANCE;
    }
}
