/*
 * Coroutine body that appends 6 to a comma-separated list stored under "old_actions" in the
 * activity's "preview" shared preferences. create makes a new instance for the same activity, and
 * invoke builds one and runs invokeSuspend. invokeSuspend reads, extends and writes back the list
 * without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.rallevex.player.ui.PreviewActivity;

public final class OldActionsRecorder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewActivity this$0;

    public OldActionsRecorder(PreviewActivity previewActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = previewActivity;
    }

    @Override
    public final Continuation create(Object _startNs, Continuation continuation) {
        return new OldActionsRecorder(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OldActionsRecorder) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PreviewActivity previewActivity = this.this$0;
        SharedPreferences sharedPreferences = previewActivity.getSharedPreferences("preview", 0);
        // A missing key reads as the empty default, so the first call stores just "6".
        String string = sharedPreferences.getString("old_actions", "");
        Intrinsics.checkNotNull(string);
        StringBuilder sb = new StringBuilder(string);
        // A comma is added only when the list already has content, so "3" becomes "3,6". Repeats
        // are not checked, so "3,6" becomes "3,6,6".
        if (sb.length() > 0) {
            sb.append(",");
        }
        sb.append(6);
        // The whole list is written back as one string; apply queues the disk write and returns at
        // once.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("old_actions", sb.toString());
        edit.apply();
        return Unit.INSTANCE;
    }
}
