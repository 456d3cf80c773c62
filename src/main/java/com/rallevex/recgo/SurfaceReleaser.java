/*
 * Consumer that runs when a surface result arrives. It releases the SurfaceTexture and Surface it
 * was built with, then updates the DualSurfaceProcessor. The result argument is ignored.
 */
package com.rallevex.recgo;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceReleaser implements Consumer {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaser(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        DualSurfaceProcessor processor = this.processor;
        SurfaceTexture texture = this.texture;
        // The frame listener is cleared before the texture is released, so no further frames are
        // delivered to it.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        this.surface.release();
        // Í is decremented before Ã is called, so Ã sees the lowered value.
        processor.Í--;
        processor.Ã();
    }
}
