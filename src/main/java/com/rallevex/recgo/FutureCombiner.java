/*
 * Finishes a combined task once every input future in the collection is done, whether with a
 * value, an error or cancellation. The base's waiterState starts at the input count and
 * collectResults counts it down; the call that reaches 0 runs afterDoneAction, a CompletionTask
 * wrapping the callback. Cancelling the combined result cancels all inputs still held, and both
 * references are dropped once done.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;

public final class FutureCombiner extends AbstractWaiterBase {
    public static final ClassLogger LOG = new ClassLogger(FutureCombiner.class);
    public ReadOnlyCollection futures;
    public CompletionTask afterDoneAction;

    public FutureCombiner(GlobalState ez, CombineCallback callback) {
        super();
        int size = ez.size();
        this.waiters = null;
        this.waiterState = size;
        this.futures = ez;
        this.afterDoneAction = new CompletionTask(this, callback);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        Objects.requireNonNull(this.futures);
        // With no inputs there is nothing to count down, so the task runs right away here.
        if (this.futures.isEmpty()) {
            CompletionTask task = this.afterDoneAction;
            if (task != null) {
                try {
                    // Calling getClass() acts as a null check on the executor before the task
                    // runs.
                    task.executor.getClass();
                    task.run();
                    return;
                } catch (RejectedExecutionException e) {
                    // A rejected run fails the owner with that exception instead of letting it
                    // escape the constructor.
                    task.owner.setException(e);
                    return;
                }
            }
            return;
        }
        DispatchRunnable2 listener = new DispatchRunnable2(this, 3, null);
        Iterator unmodifiableIterator = this.futures.unmodifiableIterator();
        while (unmodifiableIterator.hasNext()) {
            AnalyticsValue e2 = (AnalyticsValue) unmodifiableIterator.next();
            // Finished inputs count down at once. With 3 inputs of which 2 are done, construction
            // takes the count from 3 to 1 and adds the listener only to the remaining one.
            if (e2.isDone()) {
                collectResults(null);
            } else {
                e2.addListener(executor, listener);
            }
        }
    }

    @Override
    public final void onDone() {
        ReadOnlyCollection immutableCollection = this.futures;
        this.futures = null;
        this.afterDoneAction = null;
        // Inputs are cancelled only when this result holds a CancellationRecord and the collection
        // is still set; mayInterrupt decides whether running inputs are interrupted.
        if ((this.value instanceof CancellationRecord) & (immutableCollection != null)) {
            boolean z = false;
            Object obj = this.value;
            if ((obj instanceof CancellationRecord) && ((CancellationRecord) obj).mayInterrupt) {
                z = true;
            }
            Iterator unmodifiableIterator = immutableCollection.unmodifiableIterator();
            while (unmodifiableIterator.hasNext()) {
                ((Future) unmodifiableIterator.next()).cancel(z);
            }
        }
    }

    @Override
    public final void interruptRunningTask() {
        InterruptibleJob job = this.afterDoneAction;
        if (job != null) {
            job.interrupt();
        }
    }

    @Override
    public final String describePending() {
        // While pending, the description lists the inputs; once futures is cleared, the base
        // description is used.
        ReadOnlyCollection immutableCollection = this.futures;
        if (immutableCollection != null) {
            return "futures=".concat(immutableCollection.toString());
        }
        return super.describePending();
    }

    public final void logInputFailure(Throwable th) {
        th.getClass();
        // Only Error instances are logged, at SEVERE; other throwables from inputs are dropped
        // here.
        boolean z = th instanceof Error;
        if (z) {
            LOG.getLogger().log(Level.SEVERE, z ? "Input Future failed with Error" : "Got more than one input Future failure. Logging failures after the first", th);
        }
    }

    public final void collectResults(ReadOnlyCollection immutableCollection) {
        int r = AbstractWaiterBase.ATOMIC_HELPER.decrementRemaining(this);
        // The count must never go below 0, which would mean more completions than inputs.
        IndexChecks.checkState("Less than 0 remaining futures", r >= 0);
        if (r == 0) {
            // The constructor passes null, so this drain happens only when a caller supplies the
            // collection.
            if (immutableCollection != null) {
                Iterator it = immutableCollection.unmodifiableIterator();
                while (it.hasNext()) {
                    Future future = (Future) it.next();
                    if (!future.isCancelled()) {
                        boolean interrupted = false;
                        try {
                            try {
                                // Wait for the result without giving up on interruption.
                                while (true) {
                                    try {
                                        future.get();
                                        break;
                                    } catch (InterruptedException e) {
                                        // The interruption is remembered and get() is retried, so
                                        // the input's outcome is still observed; the finally block
                                        // restores the flag.
                                        interrupted = true;
                                    }
                                }
                            } finally {
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        } catch (ExecutionException e) {
                            logInputFailure(e.getCause());
                        } catch (Throwable th) {
                            logInputFailure(th);
                        }
                    }
                }
            }
            // Cleared before the task runs; futures is nulled afterwards, so describePending then
            // falls back to the base text.
            this.waiters = null;
            CompletionTask task = this.afterDoneAction;
            if (task != null) {
                try {
                    task.executor.getClass();
                    task.run();
                } catch (RejectedExecutionException e) {
                    task.owner.setException(e);
                }
            }
            this.futures = null;
        }
    }
}
