/*
 * A Runnable whose step value picks one of three jobs. Step 0 queues a step-1 task on a new
 * background executor. Step 1 calls ProfileInstaller with the context and a DirectExecutor. Any
 * other step passes the context to a static call outside this package.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InstallTask implements Runnable {
    public final int step;
    public final Context context;

    public InstallTask(Context context, int i) {
        this.step = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.step) {
            // With a core size of zero and an unbounded queue, the executor starts one thread for
            // the queued task and lets it end once the queue is empty.
            case 0:
                // Moves the profile write onto a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new InstallTask(this.context, 1));
                return;
            case 1: {
                DirectExecutor executor = new DirectExecutor(1);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.À;
                ProfileInstaller.Á(this.context, executor, diagnosticsCallback, false);
                return;
            }
            default:
                com.applovin.impl.h1.À(this.context);
                return;
        }
    }
}
