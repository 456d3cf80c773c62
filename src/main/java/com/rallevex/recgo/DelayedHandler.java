/*
 * Schedules at most one delayed DelayedTask per instance on a main-looper Handler that every
 * DelayedHandler shares, and records when it was scheduled. postDelayed2 always cancels the
 * pending post first, and cancel resets scheduledAt to 0. The shared handler is created lazily, on
 * first use, from the host's context.
 */
package com.rallevex.recgo;

import android.os.Handler;

public abstract class DelayedHandler {
    /**
     * Shared by all instances. It is volatile so that the double-checked creation in getHandler
     * publishes a fully built handler.
     */
    public static volatile MainHandler handler;
    public final DelayedTask runnable;
    public volatile long scheduledAt;
    public final ServiceHost host;

    public DelayedHandler(ServiceHost serviceHost) {
        DensityUtils.requireNonNull(serviceHost);
        this.host = serviceHost;
        this.runnable = new DelayedTask(13, this, serviceHost, false);
    }

    public abstract void handleDelayed();

    public final void postDelayed2(long j) {
        cancel();
        // A negative delay only cancels: postDelayed2(-1) leaves nothing queued and scheduledAt at
        // 0.
        if (j >= 0) {
            this.host.clock().getClass();
            // scheduledAt holds the wall-clock time when the post was made, not the time the task
            // will run.
            this.scheduledAt = System.currentTimeMillis();
            if (getHandler().postDelayed(this.runnable, j)) {
                return;
            }
            // When the Handler rejects the post, the delay is logged and scheduledAt keeps the
            // value just set.
            this.host.logger().error.log(j, "Failed to schedule delayed post. time");
        }
    }

    public final void cancel() {
        this.scheduledAt = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        MainHandler mainHandler;
        if (handler != null) {
            return handler;
        }
        // Locking on the class means two racing threads create only one handler, which is why the
        // null check is repeated inside the lock.
        synchronized (DelayedHandler.class) {
            if (handler == null) {
                handler = new MainHandler(this.host.context().getMainLooper(), 1);
            }
            mainHandler = handler;
        }
        return mainHandler;
    }
}
