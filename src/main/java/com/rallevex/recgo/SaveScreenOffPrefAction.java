/*
 * Coroutine body that saves the screen-off recording switch. It writes the checked value as a
 * boolean in the owner context's private record_para preferences file. The settings toggle starts
 * it on the IO dispatcher after the LiveData already holds the new value, so storage trails the
 * in-memory state.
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

public final class SaveScreenOffPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $checked;
    public final RecorderState $owner;

    public SaveScreenOffPrefAction(RecorderState recorderState, boolean checked, Continuation continuation) {
        super(2, continuation);
        this.$owner = recorderState;
        this.$checked = checked;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveScreenOffPrefAction(this.$owner, this.$checked, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveScreenOffPrefAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.$owner.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putBoolean("recording_when_close_screen_enable", this.$checked);
        // apply changes the in-memory preferences at once and writes to disk in the background,
        // without reporting a failure here.
        editorEdit.apply();
        return Unit.INSTANCE;
    }
}
