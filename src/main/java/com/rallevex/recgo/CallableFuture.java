/*
 * Adapts a Callable to TaskRunner. runCallable invokes the wrapped callable, while set,
 * setException and isDone forward to the TaskFuture completer, so the outcome is held in that
 * completer. describe reports the callable's own toString.
 */
package com.rallevex.recgo;

import java.util.concurrent.Callable;

public final class CallableFuture extends TaskRunner {
    public final Callable callable;
    public final TaskFuture completer;

    public CallableFuture(TaskFuture completer, Callable callable) {
        this.completer = completer;
        // Calling getClass on a null callable throws NullPointerException, so null is rejected at
        // construction.
        callable.getClass();
        this.callable = callable;
    }

    @Override
    public final void setException(Throwable e) {
        completer.setFailure(e);
    }

    @Override
    public final void set(Object result) {
        completer.setResult(result);
    }

    @Override
    public final boolean isDone() {
        return completer.isDone();
    }

    @Override
    public final Object runCallable() {
        try {
            return callable.call();
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged and unwrapped; sneakyThrow never returns
            // normally, and its RuntimeException return type only lets this line be written as a
            // throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String describe() {
        return callable.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
