/*
 * Runs as a coroutine body that saves whether the recording window should be hidden, writing the
 * hide_window boolean into the private record_para preferences of the owner's context. create
 * copies the owner and flag into a fresh job for each continuation, and invoke builds such a job
 * and runs its body at once.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class HideWindowSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public HideWindowSaveJob(RecorderState recorderState, boolean hideWindow, Continuation tg) {
        super(2, tg);
        this.owner = recorderState;
        this.hideWindow = hideWindow;
    }

    public final RecorderState owner;
    public final boolean hideWindow;

    @Override
    public final Continuation create(Object obj, Continuation tg) {
        return new HideWindowSaveJob(this.owner, hideWindow, tg);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so invoke can call invokeSuspend directly and return Unit.
        HideWindowSaveJob job = (HideWindowSaveJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.owner.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hide_window", hideWindow);
        // apply queues the disk write and returns without waiting.
        editor.apply();
        return Unit.INSTANCE;
    }
}
