/*
 * Joins a listenable future with a ScheduledFuture: results, completion, cancellation state and
 * listeners come from the listenable one, while remaining delay and ordering come from the
 * scheduled one. Cancelling goes to the listenable future first and reaches the scheduled future
 * only when that first cancel succeeds, so the pending schedule is dropped along with the result.
 */
package com.rallevex.recgo;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends ForwardingFutureBase implements ScheduledFuture, AnalyticsValue, Future {
    public final ObservableFuture listenableFuture;
    public final ScheduledFuture scheduledFuture;

    public ForwardingScheduledFuture(ObservableFuture future, ScheduledFuture scheduledFuture) {
        this.listenableFuture = future;
        this.scheduledFuture = scheduledFuture;
    }

    public final boolean cancelDelegate(boolean z) {
        return this.listenableFuture.cancel(z);
    }

    @Override
    public final boolean cancel(boolean z) {
        // A false result, such as for a future that is already done, leaves the scheduled future
        // untouched.
        boolean cancelDelegate = cancelDelegate(z);
        if (cancelDelegate) {
            this.scheduledFuture.cancel(z);
        }
        return cancelDelegate;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering among Delayed values follows the scheduled future's remaining delay; an
        // argument that is not Delayed fails the cast.
        Delayed delayed = (Delayed) other;
        return this.scheduledFuture.compareTo(delayed);
    }

    @Override
    public final Object delegate() {
        return this.listenableFuture;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenableFuture.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.listenableFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenableFuture.isDone();
    }

    @Override
    public final void addListener(Executor executor, Runnable runnable) {
        this.listenableFuture.addListener(executor, runnable);
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenableFuture.get(timeout, timeUnit);
    }
}
