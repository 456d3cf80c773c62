package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorWrapper implements FlowCollector {

    public final FlowCollector delegate;

    public final int index;

    public FlowCollectorWrapper(BufferedSharedFlow flow, int index) {
        this.delegate = flow;
        this.index = index;
    }

    @Override
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        // A fresh counter for each collect call, so separate collections never share count state.
        CounterRef counter = new CounterRef();
        RateLimitedCollector wrappedCollector = new RateLimitedCollector(counter, index, collector);
        Object result = this.delegate.collect(wrappedCollector, continuation);
        // The suspension marker must be returned unchanged so the caller suspends too; any
        // finished result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
