/*
 * Static DRM session hooks that do no session work. acquireSession ignores its arguments and
 * always returns the shared EMPTY reference, and prepareSession and releaseSession return at once.
 */
package com.rallevex.recgo;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public abstract class DrmSessions {
    public static DrmSessionManager.DrmSessionReference acquireSession(DrmSessionManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepareSession(DrmSessionManager manager) {
    }

    public static void releaseSession(DrmSessionManager manager) {
    }
}
