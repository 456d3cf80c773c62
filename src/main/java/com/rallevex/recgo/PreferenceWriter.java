/*
 * Coroutine body that stores one boolean, the show_parameter flag, in private shared preferences
 * opened through the record-params context. create copies the captured holder and flag, so every
 * invoke runs a fresh copy that finishes without suspending.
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

public final class PreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean showParameter;
    public final RecordParamsHolder recordParams;

    public PreferenceWriter(RecordParamsHolder recordParamsHolder, boolean showParameter, Continuation continuation) {
        super(2, continuation);
        // recordParams.context is cast to Context when it is used, so it must hold one or the
        // write throws ClassCastException.
        this.recordParams = recordParamsHolder;
        this.showParameter = showParameter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceWriter(this.recordParams, this.showParameter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Readers of this flag must use the same file name and key.
        SharedPreferences sharedPreferences = ((Context) this.recordParams.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_parameter", this.showParameter);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later reader in the same process sees the value before the disk write finishes.
        editor.apply();
        return Unit.INSTANCE;
    }
}
