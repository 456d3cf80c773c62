/*
 * Closes the captured image proxy once the ImageWriter reports a released image, so the proxy's
 * lifetime ends with the writer's release callback.
 */
package com.rallevex.recgo;

import android.media.ImageWriter;

import androidx.camera.core.ImageProxy;

public final class ImageReleaseListener implements ImageWriter.OnImageReleasedListener {
    public final ImageProxy proxy;

    public ImageReleaseListener(ImageProxy imageProxy) {
        this.proxy = imageProxy;
    }

    @Override // android.media.ImageWriter.OnImageReleasedListener
    public final void onImageReleased(ImageWriter imageWriter) {
        this.proxy.close();
    }
}
