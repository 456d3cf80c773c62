package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Coroutine body that stores the chosen direction under "direction" in the "record_para"
 * preferences.
 */
public final class SaveDirectionContinuation extends L30 implements Iu {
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
        SaveDirectionContinuation lambda = (SaveDirectionContinuation) create((hh) obj, (Continuation) obj2);
        T70 unit = T70.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ih suspended = ih.COROUTINE_SUSPENDED;
        Pg0.throwOnFailure(obj);
        // owner.context must be a Context. Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = ((Context)owner.context).getSharedPreferences("record_para", 0);

        xe0.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("direction", direction);
        // apply updates memory at once and writes to disk in the background, so reads right after
        // see the new value.
        editor.apply();
        return T70.INSTANCE;
    }
}
