/*
 * A slot in a shared flow's slot pool that tracks the time a collector has requested. allocate
 * claims the slot only while it is free, marked by a negative time. It records the pool's
 * requested time and lowers the pool's minimum if that time is smaller. takeWaiters frees the slot
 * and returns the continuations that the pool resumes for the released time.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public final class PendingSeekTracker extends SharedFlowSlot {

    public SuspendLambda2 target;

    public long time;

    @Override // com.rallevex.recgo.SharedFlowSlot
    public final boolean allocate(SharedFlowSlotPool sharedFlowSlotPool) {
        long requestedTime = ((SharedFlowImpl) sharedFlowSlotPool).requestedTimeUs;
        // A non-negative time means the slot is already taken, so allocation fails and changes
        // nothing.
        if (this.time >= 0) {
            return false;
        }
        if (requestedTime < ((SharedFlowImpl) sharedFlowSlotPool).minRequestedTimeUs) {
            ((SharedFlowImpl) sharedFlowSlotPool).minRequestedTimeUs = requestedTime;
        }
        this.time = requestedTime;
        return true;
    }

    @Override // com.rallevex.recgo.SharedFlowSlot
    public final Continuation[] takeWaiters(SharedFlowSlotPool sharedFlowSlotPool) {
        long time = this.time;
        // Resetting to -1 marks the slot free for the next allocate.
        this.time = -1L;
        this.target = null;
        return ((SharedFlowImpl) sharedFlowSlotPool).resumeWaiters(time);
    }
}
