/*
 * Coroutine body that resets the barge_count integer in the private record_para preferences to 0,
 * using the context held by the BadgeCounter it was built with.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.SharedPreferences;

public final class ResetBargeCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BadgeCounter $contextProvider;

    public ResetBargeCountJob(BadgeCounter messengerHolder, Continuation continuation) {
        super(2, continuation);
        this.$contextProvider = messengerHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every start gets a fresh instance bound to the same holder, and invoke then runs the
        // body with Unit.
        return new ResetBargeCountJob(this.$contextProvider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetBargeCountJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        // Assumes the holder's value is a Context; otherwise the cast fails.
        SharedPreferences sharedPreferences = ((Context) this.$contextProvider.context).getSharedPreferences("record_para", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("barge_count", 0);
        // apply writes to disk asynchronously, so the job returns without waiting for the write.
        edit.apply();
        return Unit.INSTANCE;
    }
}
