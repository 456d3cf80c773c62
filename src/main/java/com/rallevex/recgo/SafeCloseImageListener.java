/*
 * Runs when a forwarded camera image is closed. Under the proxy's À lock it decrements Á, closes
 * the proxy once Â is set and Á reaches zero, and reads Å. Afterwards it passes the image to that
 * TakePictureManagerImpl if one is set.
 */
package com.rallevex.recgo;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.imagecapture.TakePictureManagerImpl;

public final class SafeCloseImageListener implements ForwardingImageProxy.OnImageCloseListener {
    public final SafeCloseImageReaderProxy imageReaderProxy;

    public SafeCloseImageListener(SafeCloseImageReaderProxy safeCloseImageReaderProxy) {
        this.imageReaderProxy = safeCloseImageReaderProxy;
    }

    @Override
    public final void onImageClose(ForwardingImageProxy forwardingImageProxy) {
        TakePictureManagerImpl takePictureManager;
        SafeCloseImageReaderProxy safeCloseImageReaderProxy = this.imageReaderProxy;
        // Å is read inside the lock but called outside it, so the manager's callback does not run
        // while the lock is held.
        synchronized (safeCloseImageReaderProxy.À) {
            int outstanding = safeCloseImageReaderProxy.Á - 1;
            safeCloseImageReaderProxy.Á = outstanding;
            if (safeCloseImageReaderProxy.Â && outstanding == 0) {
                safeCloseImageReaderProxy.close();
            }
            takePictureManager = safeCloseImageReaderProxy.Å;
        }
        if (takePictureManager != null) {
            takePictureManager.onImageClose(forwardingImageProxy);
        }
    }
}
