/*
 * Runnable that swaps in a new completer on a Camera2CameraControl. It sets the control's Á flag,
 * fails whatever completer the control held in Æ with an OperationCanceledException, and stores
 * this runnable's completer in Æ. Only when the control's À flag is true does it build a future
 * from a FutureResolver over the control's Â and attach a DispatchRunnable listener to it. Every
 * value of kind leads to the same steps.
 */
package com.rallevex.recgo;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ControlUpdateRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer pendingCompleter;
    public final Camera2CameraControl control;
    public final int kind;

    public ControlUpdateRunnable(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.kind = i;
        this.control = camera2CameraControl;
        this.pendingCompleter = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                camera2CameraControl.Á = true;
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer completer = camera2CameraControl.Æ;
                if (completer != null) {
                    // The earlier completer has to get the cancellation before Æ is overwritten
                    // below, because after that this control keeps no reference to it. When Æ is
                    // null there is nothing to cancel.
                    completer.Ã(operationCanceledException);
                    camera2CameraControl.Æ = null;
                }
                camera2CameraControl.Æ = this.pendingCompleter;
                // When À is false nothing is scheduled, and Á stays true after run returns.
                if (camera2CameraControl.À) {
                    Camera2CameraControlImpl camera2CameraControlImpl = camera2CameraControl.Â;
                    // getClass() throws NullPointerException here when Â is null, before any
                    // future is built.
                    camera2CameraControlImpl.getClass();
                    AnalyticsValue future = Futures.Ç(CallbackToFutureAdapter.À(new FutureResolver(6, camera2CameraControlImpl)));
                    DispatchRunnable listener = new DispatchRunnable(7, camera2CameraControl);
                    future.addListener(camera2CameraControl.Ã, listener);
                    // Á is reset to false right after the listener is attached, not when the
                    // future completes.
                    camera2CameraControl.Á = false;
                    return;
                }
                return;
            // Runs the same sequence as case 0, for any other kind.
            default:
                Camera2CameraControl camera2CameraControl2 = this.control;
                camera2CameraControl2.Á = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer completer2 = camera2CameraControl2.Æ;
                if (completer2 != null) {
                    completer2.Ã(operationCanceledException2);
                    camera2CameraControl2.Æ = null;
                }
                camera2CameraControl2.Æ = this.pendingCompleter;
                if (camera2CameraControl2.À) {
                    Camera2CameraControlImpl camera2CameraControlImpl2 = camera2CameraControl2.Â;
                    camera2CameraControlImpl2.getClass();
                    AnalyticsValue future2 = Futures.Ç(CallbackToFutureAdapter.À(new FutureResolver(6, camera2CameraControlImpl2)));
                    DispatchRunnable listener2 = new DispatchRunnable(7, camera2CameraControl2);
                    future2.addListener(camera2CameraControl2.Ã, listener2);
                    camera2CameraControl2.Á = false;
                    return;
                }
                return;
        }
    }
}
