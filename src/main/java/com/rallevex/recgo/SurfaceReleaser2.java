/*
 * Callback that runs with a SurfaceRequest result and tears down a previous surface for a
 * DefaultSurfaceProcessor. Under the old request's lock it clears two of that request's fields. It
 * then stops frame callbacks on the old texture and releases the texture and the Surface. Finally
 * it decrements a processor counter and calls one of the processor's methods.
 */
package com.rallevex.recgo;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceReleaser2 implements Consumer {
    public final DefaultSurfaceProcessor processor;
    public final SurfaceRequest prev;
    public final SurfaceTexture prevSurfaceTexture;
    public final Surface prevSurface;

    public SurfaceReleaser2(DefaultSurfaceProcessor processor, SurfaceRequest prev, SurfaceTexture prevSurfaceTexture, Surface prevSurface) {
        this.processor = processor;
        this.prev = prev;
        this.prevSurfaceTexture = prevSurfaceTexture;
        this.prevSurface = prevSurface;
    }

    @Override
    public final void accept(Object obj) {
        DefaultSurfaceProcessor surfaceProcessor = this.processor;
        SurfaceRequest previousRequest = this.prev;
        SurfaceTexture prevSurfaceTexture = this.prevSurfaceTexture;
        Surface prevSurface = this.prevSurface;
        SurfaceRequest.Result it = (SurfaceRequest.Result) obj;
        // Detach the previous request's listeners before releasing its surface.
        synchronized (previousRequest.À) {
            previousRequest.Î = null;
            previousRequest.Ï = null;
        }
        // Clearing the frame listener before release keeps callbacks from arriving on a texture
        // that is being released.
        prevSurfaceTexture.setOnFrameAvailableListener(null);
        prevSurfaceTexture.release();
        prevSurface.release();
        surfaceProcessor.Ñ--;
        surfaceProcessor.Ã();
    }
}
