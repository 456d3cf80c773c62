/*
 * Consumer that releases camera surfaces once a completion value arrives, with kind deciding what
 * target and resource are. Kind 0 releases a Surface and its SurfaceTexture after a surface
 * request finishes. Kind 1 and every other kind close a SurfaceOutput and detach its Surface from
 * a DefaultSurfaceProcessor or a DualSurfaceProcessor respectively. The value passed to accept is
 * only cast, never read.
 */
package com.rallevex.recgo;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.util.GLUtils;
import androidx.core.util.Consumer;

public final class SurfaceTextureReleaser implements Consumer {
    public final int kind;
    public final Object target;
    public final Object resource;

    public SurfaceTextureReleaser(Object target, int kind, Object resource) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) resource;
                SurfaceRequest.Result result = (SurfaceRequest.Result) obj;
                // Both are released whatever the request result.
                surface.release();
                surfaceTexture.release();
                return;
            case 1:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) target;
                SurfaceOutput surfaceOutput = (SurfaceOutput) resource;
                SurfaceOutput.Event event = (SurfaceOutput.Event) obj;
                surfaceOutput.close();
                // Removing the mapping returns null when the output was never registered or was
                // already removed, and in that case no renderer call is made.
                Surface surface2 = (Surface) defaultSurfaceProcessor.Ð.remove(surfaceOutput);
                if (surface2 != null) {
                    OpenGlRenderer openGlRenderer = defaultSurfaceProcessor.É;
                    GLUtils.Ã(openGlRenderer.À, true);
                    GLUtils.Â(openGlRenderer.Â);
                    openGlRenderer.È(surface2, true);
                }
                return;
            default:
                // Any kind other than 0 and 1 lands here, so the target must be a
                // DualSurfaceProcessor or the cast throws ClassCastException.
                DualSurfaceProcessor dualSurfaceProcessor = (DualSurfaceProcessor) target;
                SurfaceOutput surfaceOutput2 = (SurfaceOutput) resource;
                SurfaceOutput.Event event2 = (SurfaceOutput.Event) obj;
                surfaceOutput2.close();
                Surface surface3 = (Surface) dualSurfaceProcessor.Ð.remove(surfaceOutput2);
                if (surface3 != null) {
                    OpenGlRenderer openGlRenderer2 = dualSurfaceProcessor.É;
                    GLUtils.Ã(openGlRenderer2.À, true);
                    GLUtils.Â(openGlRenderer2.Â);
                    openGlRenderer2.È(surface3, true);
                }
                return;
        }
    }
}
