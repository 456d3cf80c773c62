/*
 * Suspend lambda that carries one boolean and, when run, hands it to an AdapterCallback. create
 * copies the callback and flag onto a new completion; invoke creates that copy and calls
 * invokeSuspend directly with Unit, so the callback fires on the calling thread.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdapterCallback callback;

    public final boolean enabled;

    public BooleanContinuation(AdapterCallback callback, boolean enabled, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BooleanContinuation(callback, enabled, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BooleanContinuation continuation = (BooleanContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the callback is skipped on failure.
        ResultKt.throwOnFailure($result);
        // Boxed because the callback takes an object argument.
        Boolean value = enabled;
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
