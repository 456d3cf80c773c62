/*
 * A coroutine body that passes one stored string to a ValueCallback3 and completes without
 * suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class DeliverStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValueCallback3 callback;
    public final String value;

    public DeliverStringLambda(ValueCallback3 valueCallback3, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = valueCallback3;
        this.value = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the callback and string into a fresh instance bound to the new continuation; the
        // first argument is ignored.
        return new DeliverStringLambda(callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds that fresh instance and runs it at once, resuming it with Unit.
        return ((DeliverStringLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown before the callback runs.
        ResultKt.throwOnFailure(result);
        ValueCallback3 valueCallback3 = callback;
        String str = value;
        // A null string throws a NullPointerException here, so the callback never receives null.
        Intrinsics.checkNotNull(str);
        valueCallback3.invoke(str);
        return Unit.INSTANCE;
    }
}
