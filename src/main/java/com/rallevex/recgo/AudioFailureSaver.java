/*
 * Runs as a coroutine body that saves a recorder's audio failure count. create builds a fresh
 * instance bound to the same RecorderState, invoke runs that instance's invokeSuspend straight
 * away, and the count ends up in shared preferences.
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

/**
 * 在协程中保存音频录制失败次数
 */
public final class AudioFailureSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState recordState;

    public AudioFailureSaver(RecorderState recordState, Continuation completion) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, completion);
        this.recordState = recordState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AudioFailureSaver(this.recordState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The work runs on the new instance from create, not on this one.
        AudioFailureSaver saver = (AudioFailureSaver) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Returns Unit whatever invokeSuspend gives back.
        saver.invokeSuspend(unit);
        return unit;
    }

    /**
     * Stores the current audioFailCount under "audio_failure" in the "record_para" preferences.
     * apply() writes to disk in the background, so the write may not be finished when this
     * returns. This body never suspends.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any preference is written.
        ResultKt.throwOnFailure(result);
        RecorderState state = this.recordState;
        SharedPreferences preferences = state.context.getSharedPreferences("record_para", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = preferences.edit();
        // The value is whatever audioFailCount holds when this runs, not when the saver was built.
        editor.putInt("audio_failure", state.audioFailCount);

        editor.apply();

        return Unit.INSTANCE;
    }
}
