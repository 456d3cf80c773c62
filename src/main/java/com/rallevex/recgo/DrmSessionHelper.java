/*
 * Static DRM helpers. Setting a player id returns without effect, while restoring keys and
 * querying key statuses always throw UnsupportedOperationException, so callers must not reach
 * those two.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.List;

public abstract class DrmSessionHelper {
    public static void setPlayerId(ExoMediaDrm exoMediaDrm, byte[] data, PlayerId playerId) {
    }

    public static void restoreKeys(ExoMediaDrm exoMediaDrm, byte[] data) {
        throw new UnsupportedOperationException();
    }

    public static List queryKeyStatuses(ExoMediaDrm exoMediaDrm) {
        throw new UnsupportedOperationException();
    }
}
