package com.rallevex.recgo;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;

/**
 * One Runnable with two behaviours chosen by kind. Kind 0 re-posts itself as kind 1 on the CameraX
 * main-thread executor. Any other kind acts on the edge.
 */
public final class SurfaceEdgeCloseTask implements Runnable {
    public final int kind;
    public final SurfaceEdge edge;

    public SurfaceEdgeCloseTask(final SurfaceEdge edge, final int kind) {
        super();
        this.kind = kind;
        this.edge = edge;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Re-dispatch onto the executor, where the edge is handled
                CameraXExecutors.mainThreadExecutor().execute(new SurfaceEdgeCloseTask(this.edge, 1));
                return;
            default:
                final SurfaceEdge edge = this.edge;
                // Skipped when the edge is already closed.
                if (!edge.isClosed()) {
                    edge.invalidate();
                }
                return;
        }
    }
}
