/*
 * Coroutine body that stores the enable-segment flag in the record_para shared preferences. create
 * builds a fresh instance with the same settings and flag for each run. invoke creates that
 * instance and calls invokeSuspend directly, which never suspends, so the write is queued on the
 * calling thread before invoke returns Unit.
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

public final class SaveSegmentSettingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SegmentSettings contextHolder;
    public final boolean enableSegment;

    public SaveSegmentSettingAction(SegmentSettings callbackHolder, boolean enableSegment, Continuation continuation) {
        super(2, continuation);
        this.contextHolder = callbackHolder;
        this.enableSegment = enableSegment;
    }

    @Override // com.rallevex.recgo.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveSegmentSettingAction(this.contextHolder, this.enableSegment, continuation);
    }

    @Override // com.rallevex.recgo.Function2
    public final Object invoke(Object scope, Object continuation) {
        SaveSegmentSettingAction saveSegmentSettingAction = (SaveSegmentSettingAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveSegmentSettingAction.invokeSuspend(unit);
        return unit;
    }

    @Override // com.rallevex.recgo.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = ((Context) this.contextHolder.context).getSharedPreferences("record_para", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("enable_segment", this.enableSegment);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
        return Unit.INSTANCE;
    }
}
