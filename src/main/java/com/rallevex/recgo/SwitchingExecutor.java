/*
 * Executor whose kind picks the route: 0 wraps the command in PriorityRunnable2(1, command) for
 * the target Executor, 1 posts it to the target Handler, and any other value schedules it on the
 * target ConsentHolder's scheduler. target must have the type that kind expects, or the cast
 * throws.
 */
package com.rallevex.recgo;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final Object target;
    public final int kind;
    public SwitchingExecutor(int kindP, Object targetP) {
        kind = kindP;
        target = targetP;
    }
    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                Executor t = (Executor)target;
                command = new PriorityRunnable2(1, command);
                t.execute(command);
                return;
            case 1:
                ((Handler) target).post(command);
                break;
            default:
                ((ConsentHolder)target).getScheduler().schedule(command);
        }
    }

}
