/*
 * Coroutine body that stores a frame rate in the private SharedPreferences file "record_para"
 * under the key "fps", using the owner RecordParamsHolder's context. create copies the owner and
 * the value into a fresh instance for each continuation, and invoke runs it at once; it never
 * suspends.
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

public final class FpsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordParamsHolder owner;
    public final int fps;

    public FpsSaver(RecordParamsHolder recordParamsHolder, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = recordParamsHolder;
        this.fps = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FpsSaver(this.owner, this.fps, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FpsSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before anything is written.
        ResultKt.throwOnFailure(obj);
        // The owner's context field is cast to Context, and MODE_PRIVATE limits the file to this
        // app.
        SharedPreferences sharedPreferences = ((Context) this.owner.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("fps", this.fps);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the coroutine returns without waiting for storage; a later getInt("fps") on the same
        // file sees the new value.
        edit.apply();
        return Unit.INSTANCE;
    }
}
