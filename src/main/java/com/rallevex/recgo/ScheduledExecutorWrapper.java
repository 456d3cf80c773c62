/*
 * Adapts a ScheduledExecutorService so that each scheduled task is first wrapped in a task object
 * of this package and then handed to the delegate. The returned future pairs that wrapper with the
 * delegate's own ScheduledFuture. One-shot tasks go through FutureTaskImpl and repeating ones
 * through TaskRunnable4. The same delegate is also passed to CustomExecutorService, so both layers
 * work on one executor.
 */
package com.rallevex.recgo;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends CustomExecutorService
        implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.delegate = scheduledExecutorService;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        // Executors.callable turns the Runnable into a Callable that returns null. Both schedule
        // overloads therefore share the FutureTaskImpl path, and a finished future yields null.
        FutureTaskImpl futureTaskImpl = new FutureTaskImpl(Executors.callable(runnable, null));
        return new ScheduledFutureWrapper(futureTaskImpl, delegate.schedule(futureTaskImpl, delay, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        FutureTaskImpl futureTaskImpl = new FutureTaskImpl(callable);
        return new ScheduledFutureWrapper(futureTaskImpl, delegate.schedule(futureTaskImpl, delay, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // Fixed-rate and fixed-delay tasks wrap the Runnable in TaskRunnable4, and the timing
        // arguments reach the delegate unchanged.
        TaskRunnable4 taskRunnable4 = new TaskRunnable4(runnable);
        return new ScheduledFutureWrapper(taskRunnable4, delegate.scheduleAtFixedRate(taskRunnable4, initialDelay, period, unit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        TaskRunnable4 taskRunnable4 = new TaskRunnable4(runnable);
        return new ScheduledFutureWrapper(taskRunnable4, delegate.scheduleWithFixedDelay(taskRunnable4, initialDelay, delay, unit));
    }
}
