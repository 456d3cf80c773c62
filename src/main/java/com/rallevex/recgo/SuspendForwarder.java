/*
 * Collector that passes each emitted value and the continuation to its delegate. If the delegate
 * suspends, COROUTINE_SUSPENDED is returned unchanged so the emitter suspends as well; any other
 * result is dropped and Unit is returned.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendForwarder implements FlowCollector2 {
    public final Tagged delegate;

    public SuspendForwarder(ScopeContract r) {
        this.delegate = r;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.forward(continuation, obj);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
