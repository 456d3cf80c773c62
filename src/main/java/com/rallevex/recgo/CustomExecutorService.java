/*
 * Wraps another ExecutorService. Execution and every lifecycle call go straight to the delegate.
 * The submit methods inherited from AbstractExecutorService build their futures through
 * newTaskFor, which here always yields a FutureTaskImpl. The submit overloads and submitCallable
 * cast that future to AnalyticsValue, so they rely on FutureTaskImpl being one.
 */
package com.rallevex.recgo;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class CustomExecutorService extends AbstractExecutorService implements CustomExecutor {
    public final ExecutorService delegate;

    public CustomExecutorService(ExecutorService delegate) {
        // A null delegate fails here with NullPointerException instead of on the first forwarded
        // call.
        this.delegate = Objects.requireNonNull(delegate);
    }

    // AbstractExecutorService uses newTaskFor to implement submit, invokeAll, and invokeAny
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> runnable) {
        return new FutureTaskImpl(runnable);
    }
    
    @Override
    public final Future<?> submit(Runnable task) {
        return (AnalyticsValue) super.submit(task);
    }
    
    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        return (AnalyticsValue) super.submit(task, result);
    }
    
    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        return (AnalyticsValue) super.submit(task);
    }

    /**
     * Takes a raw Callable and returns the future already typed as AnalyticsValue, so callers need
     * no cast.
     */
    public final AnalyticsValue submitCallable(Callable callable) {
        return (AnalyticsValue) super.submit(callable);
    }
    
    @Override
    public final void execute(Runnable r) {
        // Runs the bare Runnable with no FutureTaskImpl around it; only the submit paths get one.
        delegate.execute(r);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Turning the Runnable and its result into a Callable lets both newTaskFor overloads build
        // the same FutureTaskImpl type.
        return new FutureTaskImpl(Executors.callable(runnable, value));
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + delegate + "]";
    }
}
