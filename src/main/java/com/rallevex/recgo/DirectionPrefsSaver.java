/*
 * Coroutine body that stores the captured show-direction flag in the "record_para" shared
 * preferences. create copies the holder and the flag into a new instance, and invoke builds that
 * instance and runs invokeSuspend. The body finishes without suspending.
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

public final class DirectionPrefsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextHolder $holder;
    public final boolean $showDirection;

    public DirectionPrefsSaver(ContextHolder holder, boolean showDirection, Continuation continuation) {
        super(2, continuation);
        $holder = holder;
        $showDirection = showDirection;
    }

    @Override
    public final Continuation create(Object _boundary, Continuation continuation) {
        return new DirectionPrefsSaver($holder, $showDirection, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DirectionPrefsSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The holder's context field is cast to Context, so a holder holding any other type fails
        // here with ClassCastException. Mode 0 is MODE_PRIVATE.
        SharedPreferences preferences = ((Context) $holder.context).getSharedPreferences("record_para", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_direction", $showDirection);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        return Unit.INSTANCE;
    }
}
