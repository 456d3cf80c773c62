/*
 * Static DRM session event hooks that take the listener, window index and media period id, ignore
 * all of them and return at once. Calling any of them has no effect.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * DRM 事件回调的默认空实现。
 */
public abstract class DrmEventHelper {
    public static void drmKeysLoaded(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}
    public static void drmKeysRestored(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}
    public static void drmKeysRemoved(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}
    public static void drmSessionAcquired(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {}
    /**
     * The exception is neither rethrown nor logged; it is simply dropped.
     */
    public static void drmSessionManagerError(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception e) {}
    public static void drmSessionReleased(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}
}
