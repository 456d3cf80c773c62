/*
 * Coroutine body that stores the captured message under the key "encryptSrc" in the "ad_parameter"
 * shared preferences and completes with Unit, never suspending. create copies the captured message
 * and context into a new instance for each run, and invoke builds that instance and runs
 * invokeSuspend on it directly.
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

public final class EncryptSrcSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $msg;

    public EncryptSrcSaver(String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.$msg = str;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EncryptSrcSaver(this.$msg, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncryptSrcSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it, so nothing gets
        // written.
        ResultKt.throwOnFailure(obj);
        String str = this.$msg;
        // A null message throws here, before the preferences are opened.
        Intrinsics.checkNotNullParameter(str, "msg");
        kotlin.Lazy reportCallback = ParameterDecoder.parametersLazy;
        Context context = this.$context;
        Intrinsics.checkNotNull(context);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_parameter", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("encryptSrc", str);
        // apply updates the in-memory preferences at once and queues the disk write without
        // blocking, unlike commit.
        edit.apply();
        return Unit.INSTANCE;
    }
}
