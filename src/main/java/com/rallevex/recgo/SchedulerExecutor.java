package com.rallevex.recgo;

import java.util.concurrent.Executor;

/**
 * Executor whose behaviour is picked by mode: 0, 1 and any unlisted value run the command at once
 * on the calling thread, while 2 posts it to the handler from Base64Table.handler().
 */
public final class SchedulerExecutor implements Executor {

    public static final SchedulerExecutor DIRECT = new SchedulerExecutor(0 /* DIRECT */);
    public static final SchedulerExecutor IMMEDIATE = new SchedulerExecutor(1 /* IMMEDIATE */);

    public final int mode;

    public SchedulerExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0: // DIRECT
                command.run();
                break;
            case 1: // IMMEDIATE
                command.run();
                break;
            case 2: // posted to a handler
                // The command then runs later on the handler's looper thread, not before execute
                // returns.
                Base64Table.handler().post(command);
                break;
            default:
                command.run();
                break;
        }
    }
}
