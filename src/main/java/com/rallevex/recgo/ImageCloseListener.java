/*
 * When its callback runs with a forwarding proxy, closes the output image given at construction;
 * the input image is only stored. Any Throwable is rethrown unchanged through rethrow, whose
 * unchecked cast to E lets checked exceptions pass without wrapping or a throws clause.
 */
package com.rallevex.recgo;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

public final class ImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final ImageProxy inputImage;
    public final ImageProxy outputImage;

    public ImageCloseListener(ImageProxy imageProxy, ImageProxy imageProxy2) {
        this.inputImage = imageProxy;
        this.outputImage = imageProxy2;
    }

    @Override
    public final void Å(ForwardingImageProxy forwardingImageProxy) {
        try {
            int i = ImageProcessingUtil.À;
            this.outputImage.close();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable th) throws E {
        throw (E) th;
    }
}
