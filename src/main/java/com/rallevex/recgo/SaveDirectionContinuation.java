/*
 * Coroutine body that stores an int direction in the private "record_para" SharedPreferences under
 * the key "direction". create copies the owner and direction into a new instance, and invoke runs
 * that instance's invokeSuspend once with Unit.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.SharedPreferences;

public final class SaveDirectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int direction;
    public final ContextHolder owner;

    public SaveDirectionContinuation(ContextHolder owner, int direction, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.direction = direction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDirectionContinuation(owner, direction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDirectionContinuation lambda = (SaveDirectionContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before anything is written.
        ResultKt.throwOnFailure(obj);
        // owner.context must be a Context.
        SharedPreferences sharedPreferences = ((Context)owner.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);

        // Throws if getSharedPreferences returned null, so the edit below always has a preferences
        // object.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("direction", direction);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the coroutine does not wait for the write.
        editor.apply();
        return Unit.INSTANCE;
    }
}
