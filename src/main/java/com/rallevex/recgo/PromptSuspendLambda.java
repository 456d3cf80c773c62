/*
 * Coroutine body that, when run, passes an empty string to the stored callback and finishes with
 * Unit without ever suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PromptSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValueCallback3 callback;

    public PromptSuspendLambda(ValueCallback3 valueCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = valueCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, sharing the same
        // callback.
        return new PromptSuspendLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body directly on the calling thread; the returned Unit
        // is the whole result.
        PromptSuspendLambda promptSuspendLambda = (PromptSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        promptSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before the callback runs.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke("");
        return Unit.INSTANCE;
    }
}
