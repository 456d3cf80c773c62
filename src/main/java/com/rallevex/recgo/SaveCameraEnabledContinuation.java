/*
 * Suspend lambda that persists the camera-enabled flag. invokeSuspend writes it under the
 * record_camera_enable key of the record_para preferences file, opened through the RecorderState's
 * context. create copies the store and flag onto a new completion, and invoke runs that copy at
 * once with Unit.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.SharedPreferences;

public final class SaveCameraEnabledContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState store;
    public final boolean enabled;

    public SaveCameraEnabledContinuation(RecorderState recordParam, boolean z, Continuation continuation) {
        super(2, continuation);
        this.store = recordParam;
        this.enabled = z;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = this.store.context.getSharedPreferences("record_para", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("record_camera_enable", this.enabled);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block on I/O and reports no write failure.
        editor.apply();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SaveCameraEnabledContinuation(this.store, this.enabled, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveCameraEnabledContinuation continuation = (SaveCameraEnabledContinuation) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
