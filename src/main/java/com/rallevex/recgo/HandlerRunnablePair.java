/*
 * Holds a Handler and a Runnable together in two final fields set at construction.
 */
package com.rallevex.recgo;

import android.os.Handler;

public final class HandlerRunnablePair {
    public final Handler handler;
    public final Runnable task;

    public HandlerRunnablePair(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }
}
