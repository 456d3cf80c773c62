/*
 * A read-only view over a StateFlowImpl: value reads and collection go straight to it, and fusing
 * keeps this same view for requests a state flow already meets.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateFlowAdapter implements ValueFlow, FlowCollector, FusibleFlow {
    public final StateFlowImpl upstream;

    public StateFlowAdapter(StateFlowImpl stateFlowImpl) {
        this.upstream = stateFlowImpl;

    }
    @Override
    public final Object getValue() {
        return this.upstream.getValue();
    }
    @Override
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        StateFlowImpl source = this.upstream;
        source.collect(collector, continuation);
        // The upstream's return value is dropped and COROUTINE_SUSPENDED is reported instead.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
    @Override
    public final FlowCollector fuse(Pipeline pipeline, int capacity, Payload overflow) {
        // Capacity 0, 1 or -2 with DROP_OLDEST keeps this adapter; any other request, e.g.
        // capacity 64, goes through fuseStateFlow.
        return ((capacity >= 0 && capacity < 2) || capacity == -2) && overflow == Payload.DROP_OLDEST ? this : ViewUtils.fuseStateFlow(this, pipeline, capacity, overflow);
    }
}
