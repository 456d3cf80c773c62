/*
 * Holds the resumption state for a suspending emit call on ApplicationFlowCollector2: it keeps the
 * owner, the resumed result and a state label, and calls emit again, passing itself, whenever it
 * is resumed.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper3 extends ContinuationImpl {
    public final ApplicationFlowCollector2 owner;
    public int label;
    public Object result;

    public ContinuationWrapper3(ApplicationFlowCollector2 applicationFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = applicationFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the usual Kotlin coroutine flag telling the re-entered method that it is
        // resuming through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
