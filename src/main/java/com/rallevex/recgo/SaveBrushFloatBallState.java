/*
 * Coroutine body that stores whether the paintbrush float ball is enabled, writing the given flag
 * to the private record_para shared preferences under record_paintbrush_float_ball_enable. It
 * never suspends, so invoke runs it at once and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SaveBrushFloatBallState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState state;
    public final boolean enabled;

    public SaveBrushFloatBallState(RecorderState recorderState, boolean z, Continuation continuation) {
        super(2, continuation);
        this.state = recorderState;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBrushFloatBallState(this.state, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveBrushFloatBallState coroutine = (SaveBrushFloatBallState) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Private mode limits the file to this app. Any code that reads the flag back must use the
        // same file name and key.
        SharedPreferences sharedPreferences = this.state.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("record_paintbrush_float_ball_enable", this.enabled);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure, so the coroutine returns without waiting for the write.
        edit.apply();
        return Unit.INSTANCE;
    }
}
