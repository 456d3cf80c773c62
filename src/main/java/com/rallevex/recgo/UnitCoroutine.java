/*
 * Wraps a no-argument function as a two-argument suspend lambda that runs it once and completes
 * with Unit without ever suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UnitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public UnitCoroutine(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; only the action is carried over to the new instance.
        return (new UnitCoroutine(this.action, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance for the scope and runs it immediately, with Unit as the resume
        // value.
        return ((UnitCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result rethrows its exception before the action runs.
        ResultKt.throwOnFailure(result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
