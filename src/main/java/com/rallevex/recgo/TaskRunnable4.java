/*
 * Wraps a non-null Runnable as a task that records any failure on the task before rethrowing it to
 * the caller.
 */
package com.rallevex.recgo;

import java.util.Objects;

public final class TaskRunnable4 extends TaskBase2 implements Runnable {
    public final Runnable runnable;

    public TaskRunnable4(Runnable runnable) {
        Objects.requireNonNull(runnable);
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            // Recording first lets the task state hold the error even though the throwable still
            // propagates.
            setException(th);
            throw th;
        }
    }

    @Override // com.rallevex.recgo.TaskBase2
    public final String getTaskDescription() {
        return "task=[" + this.runnable + "]";
    }
}
