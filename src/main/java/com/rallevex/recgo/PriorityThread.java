/*
 * Thread with two behaviours fixed by its constructor. The Runnable constructor sets priority 0:
 * run lowers the OS thread priority to 9 and runs the task. The ThreadGroup constructor sets 1:
 * run drops to priority 19 and waits on itself until interrupted, then returns.
 */
package com.rallevex.recgo;

public final class PriorityThread extends Thread {

    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.priority = 0;
    }

    @Override
    public final void run() {
        switch (priority) {
            case 0:
                android.os.Process.setThreadPriority(9);
                super.run();
                return;

            default:
                android.os.Process.setThreadPriority(19);
                // Blocks until the thread is interrupted
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }

    public PriorityThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.priority = 1;
    }
}
