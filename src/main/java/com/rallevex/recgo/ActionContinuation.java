/*
 * Wraps a no-argument Kotlin function as a two-argument suspend lambda so it can be launched in a
 * coroutine scope. create copies the action onto a new completion, invoke builds that copy and
 * runs it at once with Unit, and invokeSuspend does nothing but run the action.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;

    public ActionContinuation(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActionContinuation(action, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ActionContinuation continuation = (ActionContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the action never runs after an exception.
        ResultKt.throwOnFailure($result);
        action.invoke();
        return Unit.INSTANCE;
    }
}
