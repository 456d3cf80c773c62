/*
 * A Runnable whose kind selects one of two deferred actions on its target: kind 0 calls
 * notifyDataSetChanged, and any other kind sets a flag on a DualSurfaceProcessor and then calls
 * it.
 */
package com.rallevex.recgo;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target's cast depends on kind, so a mismatched pair fails with ClassCastException
        // when run, not when constructed.
        switch (this.kind) {
            case 0:
                ((com.applovin.impl.s2) this.target).notifyDataSetChanged();
                return;
            default:
                DualSurfaceProcessor dualSurfaceProcessor = (DualSurfaceProcessor) this.target;
                dualSurfaceProcessor.Î = true;
                dualSurfaceProcessor.Ã();
                return;
        }
    }
}
