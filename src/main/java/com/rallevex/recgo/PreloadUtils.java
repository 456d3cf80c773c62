/*
 * Provides a preload hook that takes a preload control and a media source and leaves both as they
 * are.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public abstract class PreloadUtils {
    public static void handlePreload(PreloadMediaSource.PreloadControl preloadControl, PreloadMediaSource preloadMediaSource) {
        // Intentionally does nothing.
    }
}
