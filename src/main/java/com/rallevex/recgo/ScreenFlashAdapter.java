/*
 * Forwards CameraX's screen-flash completion to a ScreenFlashWrapper, doing its check and
 * follow-up call while holding the wrapper's lock object.
 */
package com.rallevex.recgo;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.camera.core.internal.ScreenFlashWrapper;

public final class ScreenFlashAdapter implements ImageCapture.ScreenFlashListener {
    public final ScreenFlashWrapper wrapper;

    public ScreenFlashAdapter(final ScreenFlashWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public void onCompleted() {
        final Object lock = this.wrapper.Á;
        synchronized (lock) {
            if (this.wrapper.Ã == null) {
                Logger.È("ScreenFlashWrapper");
            }
            // This call runs whether or not the field checked above is null.
            this.wrapper.Â();
            return;
        }
    }
}
