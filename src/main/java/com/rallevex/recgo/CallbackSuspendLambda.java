/*
 * Coroutine body that runs an optional Provider3 callback once and completes with Unit. create
 * binds a fresh copy to the given continuation, and invoke builds such a copy and runs its body
 * straight away.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CallbackSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Provider3 callback;

    public CallbackSuspendLambda(Provider3 callback, Continuation conCont) {
        // The arity of 2 matches the two arguments that invoke takes, a scope and a continuation.
        super(2, conCont);
        this.callback = callback;
    }

    @Override
    public Continuation create(Object value, Continuation conCont) {
        return new CallbackSuspendLambda(callback, conCont);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Each call works on its own new instance tied to the passed continuation, and the scope
        // argument is only cast, never used.
        CallbackSuspendLambda lambda = (CallbackSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A result carrying a failure is rethrown here, so the callback runs only after a
        // successful resume, and a null callback is skipped.
        ResultKt.throwOnFailure(result);
        Provider3 provider3 = callback;
        if (provider3 != null) {
            provider3.invoke();
        }
        return Unit.INSTANCE;
    }
}
