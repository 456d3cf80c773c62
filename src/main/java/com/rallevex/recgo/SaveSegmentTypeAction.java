/*
 * Writes the chosen segment unit to the record_para preferences under "segment_type", taking the
 * Context from SegmentSettings. Each call gets a fresh instance from create, so captured values
 * are never shared between runs.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A coroutine body that stores the segment unit (0 by time, any other value by file size). It never suspends, so invoke runs
 * it to completion straight away.
 */
public final class SaveSegmentTypeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SegmentSettings contextHolder;
    public final int segmentType;

    public SaveSegmentTypeAction(SegmentSettings contextHolder, int segmentType, Continuation continuation) {
        super(2, continuation);
        this.contextHolder = contextHolder;
        this.segmentType = segmentType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies contextHolder and segmentType into a new instance tied to the given continuation.
        return new SaveSegmentTypeAction(this.contextHolder, this.segmentType, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveSegmentTypeAction action = (SaveSegmentTypeAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded; it is always Unit because the body never suspends.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in on resume before touching preferences.
        ResultKt.throwOnFailure(result);
        // The file name and the key must match whatever reads this setting. apply() updates memory
        // at once and writes to disk in the background, so no write error reaches this code.
        SharedPreferences preferences = ((Context) this.contextHolder.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);
        // Fails at once, with the call's text in the message, if getSharedPreferences returned
        // null. The cast above throws ClassCastException if context is not a Context.
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");

// 获取一个编辑器对象
        SharedPreferences.Editor editor = preferences.edit();

// 保存一个整数
        editor.putInt("segment_type", segmentType);

// 应用更改
        editor.apply();
        return Unit.INSTANCE;
    }
}
