/*
 * Runnable with two modes fixed by the constructor: kind 0 runs a wrapped Runnable, kind 1 shuts
 * down an ExecutorService. In both modes the current thread is first set to priority 10.
 */
package com.rallevex.recgo;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class PriorityTaskRunner implements Runnable {

    public final int kind;
    public final Object task;

    public PriorityTaskRunner(Runnable runnable) {
        this.kind = 0;
        this.task = runnable;
    }

    public PriorityTaskRunner(String name, ExecutorService executor) {
        this.kind = 1;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.task = executor;
    }

    @Override
    public final void run() {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, and it applies to whatever thread
        // calls run.
        android.os.Process.setThreadPriority(10);
        switch (this.kind) {
            case 0:
                ((Runnable) this.task).run();
                return;
            default:
                ExecutorService executor = (ExecutorService) this.task;
                try {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    executor.shutdown();
                    // Waits up to 2 seconds for queued tasks to finish; if they don't, shutdownNow
                    // interrupts running tasks and the list of unstarted ones is discarded.
                    if (!executor.awaitTermination(2L, TimeUnit.SECONDS)) {
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        executor.shutdownNow();
                        return;
                    }
                    return;
                } catch (InterruptedException e) {
                    Locale locale = Locale.US;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    executor.shutdownNow();
                    return;
                }
        }
    }
}
