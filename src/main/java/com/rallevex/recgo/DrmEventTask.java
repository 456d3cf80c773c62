/*
 * Forwards one DRM session event to a listener when run, picking the EventDispatcher helper from
 * kind. Values 0, 1 and 2 each select their own helper, and every other value falls to a fourth.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventTask implements Runnable {
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    /**
     * kind comes last here but is stored first.
     */
    public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener drmSessionEventListener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind values outside 0 to 2, negatives included, take the default branch.
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.Å(this.dispatcher, this.listener);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher.À(this.dispatcher, this.listener);
                break;
            case 2:
                DrmSessionEventListener.EventDispatcher.Ã(this.dispatcher, this.listener);
                break;
            default:
                DrmSessionEventListener.EventDispatcher.Á(this.dispatcher, this.listener);
                break;
        }
    }
}
