/*
 * Flow stage that passes data through unchanged. emit collects the upstream flow straight into the
 * given collector, and create rebuilds the same stage around the same upstream with the new
 * pipeline arguments.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingStep extends AbstractChildFlow {
    @Override
    public final ChildFlow create(Pipeline pipeline, int i, Payload payload) {
        return new DelegatingStep(this.upstream, pipeline, i, payload);
    }

    @Override
    public final Object emit(FlowCollector2 flowCollector2, Continuation continuation) {
        Flow upstreamFlow = upstream;
        Object objCollect = upstreamFlow.collect(flowCollector2, continuation);
        // A suspended result is returned as is so that the caller suspends too; a finished
        // collection is reported as Unit.
        if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }

    public DelegatingStep(Flow flow, Pipeline pipeline, int i, Payload payload) {
        super(flow, pipeline, i, payload);
    }
}
