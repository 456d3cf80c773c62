/*
 * A coroutine body that stores one resolution value under "resolution" in the "record_para"
 * SharedPreferences and completes without suspending.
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

public final class SaveResolutionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordParamsHolder holder;
    public final int resolution;

    public SaveResolutionLambda(RecordParamsHolder recordParamsHolder, int resolution, Continuation continuation) {
        super(2, continuation);
        this.holder = recordParamsHolder;
        this.resolution = resolution;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the holder and resolution into a new instance for each run; the first argument is
        // ignored.
        return new SaveResolutionLambda(holder, resolution, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates that copy and runs it at once, resuming it with Unit.
        return ((SaveResolutionLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        // holder.context must be a Context; anything else fails the cast.
        Context context = (Context) holder.context;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("record_para", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("resolution", resolution);
        // apply updates memory at once and writes to disk in the background, so this returns
        // without waiting and reports no write failure.
        editor.apply();
        return Unit.INSTANCE;
    }
}
