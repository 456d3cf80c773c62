/*
 * Coroutine body that saves a launch count under the key "launchCount" in the "record_para"
 * preferences of the holder's context. create copies the holder and count into a fresh instance
 * for each run, and invoke builds one and runs it at once. invokeSuspend finishes without
 * suspending and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class LaunchCountSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int launchCount;
    public final RecorderState holder;

    /**
     * The arity of 2 passed to SuspendLambda matches the Function2 interface, whose arguments are
     * a scope and a continuation.
     */
    public LaunchCountSaver(RecorderState recorderState, int launchCount, Continuation continuation) {
        super(2, continuation);
        this.holder = recorderState;
        this.launchCount = launchCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchCountSaver(this.holder, this.launchCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchCountSaver) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result handed in is a failure, so nothing is written in that case.
        ResultKt.throwOnFailure(obj);
        // MODE_PRIVATE limits the preferences file to the calling app.
        SharedPreferences sharedPreferences = this.holder.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("launchCount", this.launchCount);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the write does not block the coroutine.
        editor.apply();
        return Unit.INSTANCE;
    }
}
