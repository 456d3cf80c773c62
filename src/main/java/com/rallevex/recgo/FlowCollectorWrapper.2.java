package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Wraps another Flow so each collect passes values through a DataTransformer whose mode is chosen
 * by kind; kind 0 uses mode 2, kind 1 uses 3, any other value uses 5.
 */
public final class FlowCollectorWrapper implements Flow {

    public final int kind;
    public final Flow delegate;

    public FlowCollectorWrapper(Flow delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                DataTransformer transformer = new DataTransformer(collector, 2);
                Object result = this.delegate.collect(transformer, continuation);
                // A suspended result must be passed back unchanged so the caller resumes later;
                // any completed result is replaced by Unit.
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
