/*
 * A Runnable holding everything needed for one camera initialisation attempt. When run, it submits
 * a new attempt object to the same executor with the retry count raised by one. The delay,
 * context, CameraX instance and completer are carried forward unchanged.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraInitRetry implements Runnable {
    public final Context context;
    public final Executor executor;
    public final long delayMillis;
    public final int retries;
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraX camera;

    public CameraInitRetry(int i, long j, Context context, CameraX cameraX, CallbackToFutureAdapter.Completer completer, Executor executor) {
        this.camera = cameraX;
        this.executor = executor;
        this.delayMillis = j;
        this.retries = i;
        this.context = context;
        this.completer = completer;
    }

    @Override
    public final void run() {
        Object unused = CameraX.Ò;
        // Each run adds exactly one to retries, so a chain started at 0 reaches 3 after three
        // runs; the delay is only passed along, not waited on here.
        this.executor.execute(new androidx.camera.core.uc1(this.retries + 1, this.delayMillis, this.context, this.camera, this.completer, this.executor));
    }
}
