/*
 * A Runnable whose work depends on taskId. Id 0 reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver and discards it, id 1 does nothing, and any other id
 * calls o7.c().
 */
package com.rallevex.recgo;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class TaskRunner implements Runnable {
    public final int taskId;

    public TaskRunner(int taskId) {
        this.taskId = taskId;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                int i = AlarmManagerSchedulerBroadcastReceiver.À;
                return;
            case 1:
                break;
            default:
                com.applovin.impl.o7.c();
                break;
        }
    }
}
