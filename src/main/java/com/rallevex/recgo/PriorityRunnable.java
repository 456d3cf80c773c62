/*
 * Wraps a task so the running thread's priority is set before the task runs: priority 0 uses -16
 * and any other value uses -3. On Android a lower number means a higher priority.
 */
package com.rallevex.recgo;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable task;

    public PriorityRunnable(int i, Runnable runnable) {
        priority = i;
        task = runnable;
    }

    @Override
    final public void run() {
        switch(priority) {
            case 0:
                // The new priority stays on the thread after the task returns, because nothing
                // resets it.
                android.os.Process.setThreadPriority(-16);
                task.run();
                return;
            default:
                android.os.Process.setThreadPriority(-3);
                task.run();
                return;
        }
    }
}
