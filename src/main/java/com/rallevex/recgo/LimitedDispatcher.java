/*
 * Caps how many tasks from one shared queue may run at once on an underlying dispatcher. Each
 * dispatch call enqueues its task first. If a worker slot is free, the call claims it under the
 * lock, takes a queued task and hands a SerialTask wrapping it to the underlying dispatcher.
 * runningWorkers counts claimed slots and is read without the lock only as a fast check. Delayed
 * resumption is forwarded to the underlying dispatcher when it supports it, and otherwise to
 * DefaultDispatcher.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends TaskDispatcher implements DispatcherElement {
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    /**
     * Number of claimed worker slots. tryAcquireWorker raises it only while it is below
     * parallelism, and it changes only through RUNNING_WORKERS_UPDATER.
     */
    private volatile int runningWorkers$volatile = 0;
    public final DispatcherElement delegate;
    public final TaskDispatcher dispatcher;
    public final Object lock;
    public final int parallelism;
    public final TaskQueue queue;

    public LimitedDispatcher(TaskDispatcher taskDispatcher, int i) {
        DispatcherElement dispatcherElement;
        this.dispatcher = taskDispatcher;
        this.parallelism = i;
        if (taskDispatcher instanceof DispatcherElement) {
            dispatcherElement = (DispatcherElement) taskDispatcher;
        } else {
            dispatcherElement = null;
        }
        // Falls back to DefaultDispatcher when the wrapped dispatcher does not implement delayed
        // resumption itself.
        this.delegate = dispatcherElement == null ? DefaultDispatcher.INSTANCE : dispatcherElement;
        this.queue = new TaskQueue();
        this.lock = new Object();
    }

    @Override // com.rallevex.recgo.TaskDispatcher
    public final String toString() {
        return TextJoiner.appendIntChar(new StringBuilder().append(this.dispatcher).append(".limitedParallelism("), this.parallelism, ')');
    }

    @Override // com.rallevex.recgo.DispatcherElement
    public final void scheduleResumeAfterDelay(long j, ContinuationImpl continuationImpl) {
        this.delegate.scheduleResumeAfterDelay(j, continuationImpl);
    }

    @Override // com.rallevex.recgo.TaskDispatcher
    public final void dispatch(Pipeline Pipeline, Runnable runnable) {
        // The task is enqueued before any slot check, so it stays available to a later worker even
        // when every slot is taken now.
        this.queue.add(runnable);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
        // The unlocked read is only a shortcut. tryAcquireWorker checks again under the lock, so
        // two callers cannot both claim the last slot.
        if (atomicIntegerFieldUpdater.get(this) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable takeTask = takeTask();
        // Null means the queue emptied and takeTask has already released the slot claimed above.
        if (takeTask == null) {
            return;
        }
        try {
            DateUtils2.safeDispatch(this.dispatcher, this, new SerialTask(7, this, takeTask, false));
        } catch (Throwable th) {
            // Returns the slot if the hand-off throws, so the count does not stay inflated and
            // block later dispatches.
            atomicIntegerFieldUpdater.decrementAndGet(this);
            throw th;
        }
    }

    @Override // com.rallevex.recgo.TaskDispatcher
    public final void dispatchYield(Pipeline Pipeline, Runnable runnable) {
        this.queue.add(runnable);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
        if (atomicIntegerFieldUpdater.get(this) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable takeTask = takeTask();
        if (takeTask == null) {
            return;
        }
        try {
            this.dispatcher.dispatchYield(this, new SerialTask(7, this, takeTask, false));
        } catch (Throwable th) {
            atomicIntegerFieldUpdater.decrementAndGet(this);
            throw th;
        }
    }

    /**
     * Returns the next task while the caller keeps its slot. When the queue looks empty, it
     * releases the slot under the lock and checks the size again. If a task arrived in between, it
     * reclaims the slot and retries, so a task queued by a caller that saw every slot taken is not
     * stranded.
     */
    public final Runnable takeTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
                atomicIntegerFieldUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
        }
    }

    /**
     * Claims one slot under the lock, or returns false when all slots are held. For example, with
     * parallelism 2 and two workers running, a third caller gets false.
     */
    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
            if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                return false;
            }
            atomicIntegerFieldUpdater.incrementAndGet(this);
            return true;
        }
    }
}
