/*
 * Stores recorderState.audioSuccessCount under audio_success in the private record_para
 * preferences file. The count is read when the body runs, not when the coroutine is created. The
 * body never suspends, so one invokeSuspend call does all the work.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;
import android.content.SharedPreferences;

public final class SaveAudioSuccess extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState recorderState;

    public SaveAudioSuccess(RecorderState recorderState, Continuation continuation) {
        super(2, continuation);
        this.recorderState = recorderState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveAudioSuccess(recorderState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveAudioSuccess) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = recorderState.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("audio_success", recorderState.audioSuccessCount);
        // apply updates memory at once and writes to disk in the background, so the coroutine does
        // not wait on disk and gets no error report.
        edit.apply();
        return Unit.INSTANCE;
    }
}
