/*
 * A Flow whose collect wraps the downstream collector in an adapter chosen by kind and collects
 * the upstream flow into it, with payload configuring that adapter. Each case passes
 * COROUTINE_SUSPENDED through unchanged when the upstream suspends and otherwise returns
 * Unit.INSTANCE, so the caller either waits to be resumed or sees collection finish.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// 按 kind 把下游收集器包装后转交给上游；未挂起时返回 Unit
public final class SuspendBridge implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow delegate;
    public final Object       payload;
    public final int          kind;

    public SuspendBridge(kotlinx.coroutines.flow.Flow delegate, Object payload, int kind) {
        this.delegate = delegate;
        this.payload  = payload;
        this.kind     = kind;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector downstream, Continuation c) {
        switch (kind) {
            case 0: {
                // Kind 0 requires the upstream to be a MediaSource2 and the payload a
                // MediaViewModel.
                Object result = ((MediaSource2) delegate).collect(
                    new SuspendTransform(downstream,
                        (MediaViewModel) payload,
                        0),
                    c);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }

            case 1: {
                // A fresh HeartState is made for each collect call, so separate collections do not
                // share it.
                final HeartState preBuilder = new HeartState();
                Object result = delegate.collect(
                    new StateCollector(preBuilder, downstream, (Function2) payload),
                    c);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }

            case 2: {
                // Kind 2 uses the same transform type as kind 0, but with a Function2 payload and
                // mode 1.
                Object result = delegate.collect(
                    new SuspendTransform(downstream,
                        (Function2) payload,
                        1),
                    c);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }

            default: {
                // Every other kind expects a PreferenceKeysHolder payload.
                Object result = delegate.collect(
                    new DataTransformer(downstream, (PreferenceKeysHolder) payload), c);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
