/*
 * Coroutine dispatcher base that queues DispatchedTasks and runs one per processNextTask call;
 * subclasses supply the thread, the next wake time and shutdown. A packed use counter drives
 * shutdown: decrementUseCount calls it once the count is zero or below, provided a false-flag
 * increment has set isShutdownRequested. Delayed tasks go to the shared DefaultExecutor.
 */
package com.rallevex.recgo;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.EventLoopImplBase.DelayedTask;

public abstract class EventLoopBase extends CoroutineDispatcher {
    public static final int INITIAL_STATE = 0;
    public long refCount;
    public ArrayDeque queue;
    public boolean isShutdownRequested;

    /**
     * Returns true after running one task and false when the queue was never created or is empty,
     * so a caller can drain it by looping until false.
     */
    public final boolean processNextTask() {
        ArrayDeque taskQueue = queue;
        if (taskQueue != null) {
            DispatchedTask taskItem = (DispatchedTask) (taskQueue.isEmpty() ? null : taskQueue.removeFirst());
            if (taskItem != null) {
                taskItem.run();
                return true;
            }
        }
        return false;
    }

    public abstract void shutdown();

    public final void enqueue(DispatchedTask taskItem) {
        ArrayDeque taskQueue = queue;
        if (taskQueue == null) {
            taskQueue = new ArrayDeque();
            queue = taskQueue;
        }
        taskQueue.addLast(taskItem);
    }

    public abstract Thread getThread();

    // A true flag counts in the upper 32 bits, otherwise in the lower bits.
    public final void incrementUseCount(boolean z) {
        this.refCount += z ? 4294967296L : 1L;
        if (!z) {
            this.isShutdownRequested = true;
        }
    }

    public final void decrementUseCount(boolean z) {
        // Example: one true use and its release move refCount from 4294967296 to 0, which shuts
        // down only if the flag was already set.
        this.refCount -= z ? 4294967296L : 1L;
        if (this.refCount <= 0 && this.isShutdownRequested) {
            shutdown();
        }
    }

    public void scheduleDelayed(long j, DelayedTask delayed) {
        DefaultExecutor.INSTANCE.schedule(j, delayed);
    }

    public abstract long getNextTime();
}
