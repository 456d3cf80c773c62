/*
 * Coroutine body that writes the recorder's audio-success count into the "record_para" shared
 * preferences under "audio_success". create binds a fresh instance to the same recorder, invoke
 * runs create and then invokeSuspend, and the body completes without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class AudioSuccessPrefsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState $recorder;

    public AudioSuccessPrefsSaver(RecorderState recorder, Continuation continuation) {
        super(2, continuation);
        $recorder = recorder;
    }

    @Override
    public final Continuation create(Object _boundary, Continuation continuation) {
        return new AudioSuccessPrefsSaver($recorder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AudioSuccessPrefsSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before anything is written; since the
        // body has no suspension points, this is its only resume check.
        ResultKt.throwOnFailure(result);
        RecorderState state = $recorder;
        SharedPreferences preferences = state.context.getSharedPreferences("record_para", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("audio_success", state.audioSuccessCount);
        // The count stored is the one read when the body runs, not when the coroutine was created;
        // apply queues the disk write and returns at once.
        editor.apply();
        return Unit.INSTANCE;
    }
}
