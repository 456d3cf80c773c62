/*
 * A thread factory that wraps each task in a PriorityTaskRunner and names each thread as the
 * prefix plus the supplied counter's current value. For example, prefix "io-" with the counter at
 * 3 gives "io-3", and the next thread gets "io-4".
 */
package com.rallevex.recgo;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicLong counter;

    public NamedThreadFactory(String prefix, AtomicLong counter) {
        this.prefix = prefix;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new PriorityTaskRunner(runnable));
        thread.setName(prefix + counter.getAndIncrement());
        return thread;
    }
}
