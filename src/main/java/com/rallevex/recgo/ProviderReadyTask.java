/*
 * Finishes camera setup once the provider future resolves. run stores the provider on the owner
 * window, makes its frame visible and binds the camera. The owner, kind and future are fixed at
 * construction. future.get() blocks until the future completes, so run is meant to run only after
 * that.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs on the main thread once the camera provider future of a camera window is done (kind 14):
 * keeps the provider, then shows the window and binds the camera. Without a provider the window
 * stays hidden and a toast says the camera is unavailable.
 */
public final class ProviderReadyTask implements Runnable {
    public final BaseCameraWindow owner;
    public final int kind;
    public final ListenableFuture future;

    public ProviderReadyTask(BaseCameraWindow owner, int kind, ListenableFuture future) {
        this.owner = owner;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            // get rethrows the future's failure, and the catch returns before the window is shown
            // or bound, which leaves mCameraProvider as it was.
            owner.mCameraProvider = (ProcessCameraProvider) future.get();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.appService, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        FrameLayout window = owner.cameraWindow;
        if (window != null) {
            window.setVisibility(View.VISIBLE);
        }
        owner.bindCamera(false);
    }
}
