/*
 * Wraps each downstream collector before collecting from a delegate flow. A negative kind wraps it
 * in a RateLimitedCollector that shares a fresh CounterRef and the stored index. Kinds 0 and 1
 * wrap it in a DataTransformer built with 2 or 3, and any other kind uses 5. Both paths pass the
 * delegate's COROUTINE_SUSPENDED marker back unchanged so the caller suspends, and return
 * Unit.INSTANCE once collection has finished.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorWrapper implements FlowCollector {

    public final FlowCollector delegate;

    public final int index;

    public final int kind;

    /**
     * Fixes kind at -1, so collect always takes the RateLimitedCollector path with this index.
     */
    public FlowCollectorWrapper(BufferedSharedFlow flow, int index) {
        this.delegate = flow;
        this.index = index;
        this.kind = -1;
    }

    /**
     * Leaves index at 0. A negative kind passed here still takes the RateLimitedCollector path in
     * collect.
     */
    public FlowCollectorWrapper(FlowCollector delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.index = 0;
    }

    @Override
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        if (this.kind >= 0) {
            return collectByKind(collector, continuation);
        }
        // A new counter for each collect call keeps separate collections from sharing count state.
        CounterRef counter = new CounterRef();
        RateLimitedCollector wrappedCollector = new RateLimitedCollector(counter, index, collector);
        Object result = this.delegate.collect(wrappedCollector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object collectByKind(FlowCollector2 collector, Continuation continuation) {
        // Example: kind 1 collects through DataTransformer(collector, 3), and kind 7 reaches the
        // default branch and uses 5.
        switch (this.kind) {
            case 0: {
                DataTransformer transformer = new DataTransformer(collector, 2);
                Object result = this.delegate.collect(transformer, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                DataTransformer transformer = new DataTransformer(collector, 3);
                Object result = this.delegate.collect(transformer, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                DataTransformer transformer = new DataTransformer(collector, 5);
                Object result = this.delegate.collect(transformer, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
