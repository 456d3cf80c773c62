/*
 * Task posted for a CameraPreviewView. Kinds 0 and 1 notify its frame listener. Any other kind
 * stores a 480 by 480 surface size, whatever the rotation, and then queues a kind 1 task so the
 * listener runs after the size fields are set.
 */
package com.rallevex.recgo;

public final class SurfaceSizeRunnable implements Runnable {
    public final int kind;
    public final CameraPreviewView renderer;

    public SurfaceSizeRunnable(CameraPreviewView previewSurfaceView, int i) {
        this.kind = i;
        this.renderer = previewSurfaceView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.renderer.frameListener.onFrame();
                return;
            case 1:
                this.renderer.frameListener.onFrame();
                return;
            default:
                CameraPreviewView previewSurfaceView = this.renderer;
                if (previewSurfaceView.rotation % 180 == 0) {
                    previewSurfaceView.surfaceWidth = 480;
                    previewSurfaceView.surfaceHeight = 480;
                } else {
                    previewSurfaceView.surfaceWidth = 480;
                    previewSurfaceView.surfaceHeight = 480;
                }
                // Queuing a fresh kind 1 instance defers the listener call to the queueEvent task
                // queue instead of running it inline.
                previewSurfaceView.queueEvent(new SurfaceSizeRunnable(previewSurfaceView, 1));
                return;
        }
    }
}
