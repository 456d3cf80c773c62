/*
 * Coroutine body that stores segmentTime under "segment_by_time" in the private "record_para"
 * preferences. invoke builds a fresh copy through create with the same holder and value, then runs
 * invokeSuspend. invokeSuspend never suspends and returns Unit once the edit is queued.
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

public final class SaveSegmentTimeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SegmentSettings contextHolder;
    public final int segmentTime;

    public SaveSegmentTimeContinuation(SegmentSettings callbackHolder, int segmentTime, Continuation completion) {
        super(2, completion);
        this.contextHolder = callbackHolder;
        this.segmentTime = segmentTime;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The receiver argument is ignored; only the completion differs between copies.
        return new SaveSegmentTimeContinuation(this.contextHolder, this.segmentTime, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSegmentTimeContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        // The holder's context must be an Android Context.
        SharedPreferences sharedPreferences = ((Context) this.contextHolder.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("segment_by_time", this.segmentTime);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block on I/O.
        edit.apply();
        return Unit.INSTANCE;
    }
}
