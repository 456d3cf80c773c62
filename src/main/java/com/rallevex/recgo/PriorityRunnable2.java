/*
 * Wraps a Runnable and, at run time, picks how to execute it from the type given at construction;
 * toString shows the wrapped task only for type 2.
 */
package com.rallevex.recgo;

import android.util.Log;

public final class PriorityRunnable2 implements Runnable {
    public final int type;
    public final Runnable task;

    /**
     * Wraps a {@link Runnable}: type 0 runs it at background priority, type 1 swallows its
     * exceptions, any other type just runs it.
     */
    public PriorityRunnable2(int priority, Runnable runnable) {
        this.type = priority;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                // The priority change applies to the calling thread and is not undone afterward,
                // so the thread keeps background priority for later work.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                break;
            case 1:
                try {
                    task.run();
                } catch (Exception e) {
                    Log.isLoggable(RecgoStore.makeLogTag("Executor"), Log.ERROR);
                }
                break;
            default:
                task.run();
                break;
        }
    }

    @Override
    public String toString() {
        if (type == 2) return task.toString();
        return super.toString();
    }
}
