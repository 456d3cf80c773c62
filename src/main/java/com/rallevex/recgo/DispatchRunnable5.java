/*
 * Runs one of six fixed calls on target, chosen by id, and passes the stored boolean. Ids 0, 1, 3
 * and 4 forward to a static method of the target's class, and any id outside 0 to 4 takes the
 * default branch. Only id 2 has logic of its own, acting on a Camera2CameraControl.
 */
package com.rallevex.recgo;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class DispatchRunnable5 implements java.lang.Runnable {
    public final int id;
    public final Object target;
    public final boolean value;

    public DispatchRunnable5(int i, Object obj, boolean z) {
        this.id = i;
        this.target = obj;
        this.value = z;
    }

    @Override
    public final void run() {
        boolean z = this.value;
        Object obj = this.target;
        switch (this.id) {
            case 0:
                AudioRendererEventListener.EventDispatcher.Æ((AudioRendererEventListener.EventDispatcher) obj, z);
                return;
            case 1:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.À((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj, z);
                return;
            case 2:
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) obj;
                // Nothing happens when À already equals value; otherwise À is set first, so a
                // repeated post with the same value does nothing.
                if (camera2CameraControl.À != z) {
                    camera2CameraControl.À = z;
                    if (z) {
                        // With value true, the future is started only while Á is set, and Á is
                        // cleared after the listener is attached, so a later true post does not
                        // start it again unless Á is set anew.
                        if (camera2CameraControl.Á) {
                            AnalyticsValue future = Futures.Ç(CallbackToFutureAdapter.À(new CompleterCallback(6, camera2CameraControl.Â)));
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(7, camera2CameraControl);
                            future.addListener(camera2CameraControl.Ã, dispatchRunnable);
                            camera2CameraControl.Á = false;
                            return;
                        }
                        return;
                    }
                    // With value false, a pending completer in Æ is failed with
                    // OperationCanceledException and then cleared, so it is completed at most
                    // once.
                    CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("The camera control has became inactive.");
                    CallbackToFutureAdapter.Completer completer = camera2CameraControl.Æ;
                    if (completer != null) {
                        completer.Ã(operationCanceledException);
                        camera2CameraControl.Æ = null;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DownloadHelper.Ã((DownloadHelper) obj, z);
                return;
            case 4:
                PreCacheHelper.Â((PreCacheHelper) obj, z);
                return;
            default:
                com.applovin.impl.l4.É((com.applovin.impl.l4) obj, z);
                return;
        }
    }
}
