/*
 * Coroutine body that saves the chosen audio source, as the enum's ordinal, in the "record_para"
 * shared preferences under "audio_source". invoke builds a fresh copy with create and runs it at
 * once; it never suspends and always returns Unit. apply updates the in-memory preferences right
 * away and writes them to disk asynchronously.
 */
package com.rallevex.recgo;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.SharedPreferences;

public final class SaveAudioSourceAction extends SuspendLambda implements Function2<Object, Object, Object> {


    public final RecorderState appHolder;
    public final AudioSourceType audioSource;

    public SaveAudioSourceAction(RecorderState recorderState, AudioSourceType audioSourceType, Continuation continuation2) {
        super(2, continuation2);
        this.appHolder = recorderState;
        this.audioSource = audioSourceType;
    }

    @Override // com.rallevex.recgo.CoroutineLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SaveAudioSourceAction(this.appHolder, this.audioSource, continuation2);
    }

    @Override // com.rallevex.recgo.CoroutineFunction
    public final Object invoke(Object obj, Object obj2) {
        SaveAudioSourceAction saveAudioSourceAction = (SaveAudioSourceAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveAudioSourceAction.invokeSuspend(unit);
        return unit;
    }

    @Override // com.rallevex.recgo.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.appHolder.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The stored value depends on the declaration order of AudioSourceType: the third constant
        // is saved as 2, so reordering the constants changes what values saved earlier mean when
        // read back.
        edit.putInt("audio_source", this.audioSource.ordinal());
        edit.apply();
        return Unit.INSTANCE;
    }
}
