package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.SharedPreferences;

public final class ResetBargeCountJob extends CoroutineTask implements BinaryFunction {
    public final MessengerHolder $contextProvider;

    public ResetBargeCountJob(MessengerHolder messengerHolder, Continuation continuation) {
        super(2, continuation);
        this.$contextProvider = messengerHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh job, so no state carries over between runs.
        return new ResetBargeCountJob(this.$contextProvider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetBargeCountJob) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here before any preference is touched.
        ResultSupport.throwOnFailure(obj);
        // Assumes the holder's value is a Context; otherwise the cast fails. Mode 0 is a private
        // file.
        SharedPreferences sharedPreferences = ((Context) this.$contextProvider.value).getSharedPreferences("record_para", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("barge_count", 0);
        // apply() writes in the background, so a read right after still sees 0 from memory.
        edit.apply();
        return UnitValue.INSTANCE;
    }
}
