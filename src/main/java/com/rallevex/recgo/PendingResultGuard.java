/*
 * Slot guarded by one reference. tryAcquire fails while pending is non-null and otherwise stores
 * the NONE_RESULT marker, and release clears that marker and hands back an empty array of
 * continuations to resume.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingResultGuard extends SharedFlowSlot {

    public final AtomicReference<Object> pending = new AtomicReference<>(null);

    @Override
    public boolean tryAcquire(SharedFlowSlotPool flow) {
        if (pending.get() != null) {
            return false;
        }
        pending.set(FlowSymbols.NONE_RESULT);
        return true;
    }

    @Override
    public Continuation[] release(SharedFlowSlotPool flow) {
        pending.set(null);
        // To free the reference from this
        return FlowUtils.EMPTY;
    }
}
