/*
 * Saves a chosen countdown value to the app's "record_para" shared preferences as a coroutine
 * body. create builds a fresh instance carrying the same owner and value. invoke runs the body at
 * once and returns Unit. The body writes the int under the key "countdown".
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

public final class CountdownPreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecorderState preferenceOwner;
    /**
     * Stored as given; no range check happens before it is written.
     */
    public final int countdown;

    public CountdownPreferenceSaver(RecorderState recorderState, int countdown, Continuation continuation) {
        super(2, continuation);
        this.preferenceOwner = recorderState;
        this.countdown = countdown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountdownPreferenceSaver(this.preferenceOwner, this.countdown, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountdownPreferenceSaver saver = (CountdownPreferenceSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Opens the preferences from the owner's context on each run, in private mode.
        SharedPreferences sharedPreferences = this.preferenceOwner.context.getSharedPreferences("record_para", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putInt("countdown", this.countdown);
        // apply writes to disk in the background and reports no failure; readers of the same
        // preferences see the new value at once.
        editorEdit.apply();
        return Unit.INSTANCE;
    }
}
